/*
 * Tests the ad network adapters and loaders under Robolectric. Adapters are built from an
 * AdapterConfig after a cached ad for their SDK and format has been stored in AdRegistry; they
 * create a network session, find the ad's WebView or player view, and on display publish lifecycle
 * events through their event publisher. Loaders take an AdLoadConfig holding the publisher's own
 * callback, an AdListener and a load action, and the tests check that one load reaches both.
 * Helpers build activities holding given views, record events, and run the main looper either by
 * clock or by polling.
 */
package p.haeg.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.adactivity.AdActivityUtils
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.appharbr.sdk.engine.mediators.admob.rewardedinterstitial.AHAdmobRewardedInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.vungle.ads.internal.ui.VungleActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdAdaptersTest {

    /**
     * Application context for WebViews and views that are not yet in an activity.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * A view whose class name is given to the Prebid player config as a key.
     */
    class PlayerView(context: Context) : View(context)

    /**
     * Builds a started, resumed activity whose content is a FrameLayout holding the given views;
     * the adapters find this activity on display even when passed null.
     */
    private fun activityWith(vararg views: View): Activity =
        Robolectric.buildActivity(Activity::class.java).setup().get().also { activity ->
            activity.setContentView(FrameLayout(activity).apply { views.forEach { addView(it) } })
        }

    /**
     * Registers for every lifecycle event and records each with its payload in arrival order; each
     * test calls it before display so the display events are captured.
     */
    private fun events(adapter: AdapterBase) = mutableListOf<Pair<AdLifecycleEvent, Any?>>().also { list ->
        AdLifecycleEvent.values().forEach { event -> adapter.eventPublisher().register<Any?>(event) { list.add(event to it) } }
    }

    /**
     * Advances the main looper's clock by ms, running tasks posted with a delay, such as an
     * adapter's polling.
     */
    private fun idleMain(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls for up to 5 seconds with real sleeps because SDK loads may finish on other threads; on
     * timeout it just returns and the following assertion fails.
     */
    private fun waitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * AdInfo gets the same ad object and a fixed unit name; networkData and inAppBidding decide
     * which session an adapter creates.
     */
    private fun config(sdk: AdSdk, format: AdFormat, ad: Any, networkData: Any? = null, inAppBidding: Any? = null) =
        AdapterConfig(adInfo = AdInfo(sdk, ad, format, "unit"), ad = ad, applicationId = "app", networkData = networkData, inAppBidding = inAppBidding)

    @Test
    fun bidMachineBindsTheWebViewAndAttachesTheCurrentActivity() {
        val webView = WebView(app)
        val adView = FrameLayout(app).apply { addView(webView) }
        // Stored for this SDK and format before the adapter is built, as in each adapter test
        // here.
        AdRegistry.instance().store(AdSdk.BID_MACHINE, AdFormat.REWARDED, BidMachineCachedAd(GenericDetails("md", null)))
        val adapter = BidMachineRewardedAdapter(config(AdSdk.BID_MACHINE, AdFormat.REWARDED, adView, BidMachineSource()))
        // BidMachineSource as network data gives a BidMachineAdSession, and the holder finds the
        // WebView inside the ad view.
        assertTrue(adapter.adSession is BidMachineAdSession)
        assertSame(adView, adapter.adHolder.ad)
        assertSame(webView, adapter.adHolder.webView)
        val events = events(adapter)
        val activity = activityWith()
        // Displayed with no activity, the adapter still takes the current one and publishes it as
        // the second event, after a display event with a null payload.
        adapter.onAdDisplayed(null)
        assertSame(activity, adapter.adSession.activity())
        assertEquals(listOf(AdLifecycleEvent.ON_AD_DISPLAYED to null, AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED to activity), events)
    }

    @Test
    fun yandexResolvesTheCachedAdsJson() {
        val json = JSONObject().put("id", 7)
        AdRegistry.instance().store(AdSdk.YANDEX, AdFormat.INTERSTITIAL, YandexCachedAd(json))
        // The adapter's ad is the cached JSON object, not the Any passed in the config.
        val adapter = YandexInterstitialAdapter(config(AdSdk.YANDEX, AdFormat.INTERSTITIAL, Any()))
        assertTrue(adapter.adSession is YandexAdSession)
        assertSame(json, adapter.adHolder.ad)
        assertSame(json, adapter.getAdJson(null))
        val events = events(adapter)
        val activity = activityWith()
        adapter.onAdDisplayed(activity)
        assertSame(activity, adapter.adSession.activity())
        assertEquals(listOf(AdLifecycleEvent.ON_AD_DISPLAYED, AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED), events.map { it.first })
    }

    @Test
    fun vungleFindsTheWebViewAtOnceOrByPolling() {
        AdRegistry.instance().store(AdSdk.VUNGLE, AdFormat.REWARDED, VungleCachedAd(DynamicPollerDetails(10, 1000, 2.0)))
        val adapter = VungleRewardedAdapter(config(AdSdk.VUNGLE, AdFormat.REWARDED, Any(), VungleAdConfig()))
        adapter.reloadConfig()
        assertTrue(adapter.adSession is VungleAdSession)
        val events = events(adapter)
        val shown = WebView(app)
        val first = activityWith(shown)
        // A WebView already in the current activity is found at once, with just the two display
        // events.
        adapter.onAdDisplayed(null)
        assertSame(shown, adapter.adHolder.webView)
        assertSame(first, adapter.adSession.activity())
        assertEquals(2, events.size)

        val later = WebView(app)
        val second = activityWith()
        // Displaying again over an empty activity starts polling; after 20 ms nothing new is found
        // and the earlier WebView stays.
        adapter.onAdDisplayed(second)
        idleMain(20)
        assertSame(shown, adapter.adHolder.webView)
        (second.findViewById<View>(android.R.id.content) as FrameLayout).addView(later)
        // The WebView added just above is found by the polling within the next 100 ms.
        idleMain(100)
        assertSame(later, adapter.adHolder.webView)
    }

    @Test
    fun gamPrebidFindsThePlayerViewByItsPackageKeysWithoutASession() {
        // The class name of PlayerView is the key that marks a view as the player.
        val keys = listOf(PlayerView::class.java.name)
        AdRegistry.instance().store(AdSdk.PREBID, AdFormat.REWARDED, PrebidCachedAd(
            NetworkDetails(DynamicPollerDetails(10, 500, 2.0), GenericDetails(null, "vast")),
            listOf(PlayerConfig(PlayerType.VAST, PlayerConfigOwner.PREBID, keys))))
        val webView = WebView(app)
        val adView = FrameLayout(app).apply { addView(webView) }
        // With in-app bidding data the adapter creates an InAppBiddingAdSession.
        assertTrue(GamPrebidRewardedAdapter(config(AdSdk.PREBID, AdFormat.REWARDED, adView, InAppBiddingData(), Any()))
            .adSession is InAppBiddingAdSession)
        // Without it there is no session, yet the WebView is still found in the ad view.
        val adapter = GamPrebidRewardedAdapter(config(AdSdk.PREBID, AdFormat.REWARDED, adView))
        assertNull(adapter.adSession)
        assertSame(webView, adapter.adHolder.webView)
        val events = events(adapter)
        val player = PlayerView(app)
        val activity = activityWith(View(app), player)
        // After display the adapter searches the activity's views, passes over the plain View and
        // publishes the PlayerView as player data ready.
        adapter.onAdDisplayed(null)
        idleMain(50)
        assertEquals(listOf(AdLifecycleEvent.ON_AD_DISPLAYED to null, AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED to activity,
            AdLifecycleEvent.ON_AD_PLAYER_DATA_READY to player), events)
    }

    /**
     * Records AdListener callbacks in order so tests can compare them with the publisher's own
     * callbacks.
     */
    class Events : AdListener {
        val seen = mutableListOf<String>()
        override fun onAdLoaded(ad: Any?) { seen.add("loaded") }
        override fun onAdClicked() { seen.add("clicked") }
        override fun onAdClosed() { seen.add("closed") }
        override fun onAdShown(ad: Any?) { seen.add("shown") }
    }

    @Test
    fun admobLoaderReachesThePublisherAndForwardsFullScreenEvents() {
        val publisher = mutableListOf<String>()
        val publisherCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() { publisher.add("clicked") }
            override fun onAdShowedFullScreenContent() { publisher.add("shown") }
            override fun onAdDismissedFullScreenContent() { publisher.add("dismissed") }
        }
        var loadedAd: RewardedInterstitialAd? = null
        val publisherListener = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                loadedAd = ad
                ad.fullScreenContentCallback = publisherCallback
            }
            override fun onAdFailedToLoad(error: LoadAdError) { publisher.add("failed") }
        }
        // The load action receives the loader's callback and starts a real RewardedInterstitialAd
        // load with it.
        fun loader(unit: String, events: Events) = AdmobRewardedInterstitialLoader(AdLoadConfig(publisherListener, events, AHAdmobRewardedInterstitialAd()) {
            RewardedInterstitialAd.load(app, unit, AdRequest.Builder().build(), it as RewardedInterstitialAdLoadCallback)
        })
        val events = Events()
        val loader = loader("unit-1", events)
        loader.prepare()
        // Waits until the publisher got the ad and the loader has set up its full-screen callback.
        waitMain { loadedAd != null && loader.fullScreenCallback != null }
        assertEquals("unit-1", loader.adUnitId)
        assertSame(loadedAd, loader.currentAd!!.loadedAd)
        val ad = loadedAd!!
        // The ad's callback, read after the publisher assigned its own, reaches both sides: the
        // publisher sees shown, clicked, dismissed and the AdListener loaded, shown, clicked,
        // closed.
        ad.fullScreenContentCallback.onAdShowedFullScreenContent()
        ad.fullScreenContentCallback.onAdClicked()
        ad.fullScreenContentCallback.onAdDismissedFullScreenContent()
        waitMain { "dismissed" in publisher }
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), events.seen)
        assertEquals(listOf("shown", "clicked", "dismissed"), publisher)
        // Showing marks the session as shown; releaseResources then drops the full-screen
        // callback.
        assertTrue(loader.adSession.shown)
        loader.releaseResources()
        assertNull(loader.fullScreenCallback)

        // The second load is expected to end in the publisher's onAdFailedToLoad.
        loader("", Events()).prepare()
        waitMain { "failed" in publisher }
        assertEquals("failed", publisher.last())
    }

    /**
     * A Pangle ad whose map holds tag_id and which keeps the interaction listener the adapter
     * sets, so the test can fire its events.
     */
    class TestPangleAd : PAGInterstitialAd(mapOf("tag_id" to "tag-1")) {
        lateinit var listener: PAGInterstitialAdInteractionListener
        override fun setAdInteractionListener(listener: PAGInterstitialAdInteractionListener) {
            this.listener = listener
        }
    }

    @Test
    fun pangleLoadReachesTheHandlerAndThePublisherAndForwardsEvents() {
        val ad = TestPangleAd()
        var published: PAGInterstitialAd? = null
        val publisher = object : PAGInterstitialAdLoadListener {
            override fun onAdLoaded(ad: PAGInterstitialAd) { published = ad }
            override fun onError(code: Int, message: String) {}
        }
        val events = Events()
        // The load action calls onAdLoaded on the listener it is given, so the load completes at
        // once with this ad.
        val adapter = PangleInterstitialAdapter(AdLoadConfig(publisher, events) { (it as PAGInterstitialAdLoadListener).onAdLoaded(ad) })
        waitMain { published != null }
        assertSame(ad, published)
        // The unit id of the ad info is read from the ad's tag_id.
        assertEquals("tag-1", adapter.buildAdInfo(ad, null, null).adUnitId)
        // Interaction events fired on the kept listener reach the AdListener, with dismissed
        // reported as closed.
        ad.listener.onAdShowed()
        ad.listener.onAdClicked()
        ad.listener.onAdDismissed()
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), events.seen)
        assertTrue(adapter.adSession.shown)
    }

    @Test
    fun adActivityUtilsScalesAndKnowsTheAdActivities() {
        val metrics = app.resources.displayMetrics
        // The expected values fit xdpi / 160 pixels per dp: 10 dp at 320 gives 20 px, and 3 dp at
        // 240 gives 4.5, expected as 5.
        metrics.xdpi = 320f
        assertEquals(20, AdActivityUtils.dpToPx(app, 10))
        metrics.xdpi = 240f
        assertEquals(5, AdActivityUtils.dpToPx(app, 3))
        // Only the Vungle ad activity counts as full-screen here; a plain activity and null do
        // not.
        assertTrue(AdActivityUtils.isFullscreenAdActivity(VungleActivity()))
        assertFalse(AdActivityUtils.isFullscreenAdActivity(Robolectric.buildActivity(Activity::class.java).get()))
        assertFalse(AdActivityUtils.isFullscreenAdActivity(null))
    }
}
