/*
 * Adapts a Google Ad Manager rewarded ad served through Prebid and played by a VAST player. The
 * base setup carries a player setup for the VAST audio-track placement. A PlayerConfigDelegate
 * supplies both the network details and the player configs, and reloadConfig refreshes it after
 * the base reload. On load, the base receives an ad unwrapped from the adapter config, and a VAST
 * WebView search starts under the ad as it was passed. On display the session gets the activity,
 * then a dynamic poller looks in that activity for the player view and publishes player-data-ready
 * once it finds one.
 */
package p.haeg.ads

import android.app.Activity
import android.webkit.WebView
import com.appharbr.sdk.adapter.VerificationStatus
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlinx.coroutines.Dispatchers

internal class GamPrebidRewardedAdapter(
    config: AdapterConfig
) : PrebidAdapterBase(
    config, AdapterSetup(
        AdapterSetupParams(
            context = config.context(),
            applicationId = config.applicationId(),
            adSdk = AdSdk.PREBID,
            activityClass = ef.ClassLookup.forNameOrNull("com.google.android.gms.ads.AdActivity"),
            adFormat = AdFormat.REWARDED,
            dynamicPollingConfig = config.adInfo().dynamicPollingConfig(),
            webViewConfig = config.adInfo().webViewConfig(),
            playerSetup = PlayerSetupWrapper(
                PlayerSetup(
                    AdSdk.GAM,
                    AdFormat.REWARDED,
                    PlayerType.VAST,
                    config.applicationId(),
                    AdPlacement.GAM_PREBID_REWARDED_VAST_AUDIO_TRACK,
                    Dispatchers.Default,
                    Dispatchers.Main,
                    AdPlacement.GAM_PREBID_REWARDED_VAST_AUDIO_TRACK.toString(),
                    PlayerConfigOwner.PREBID
                )
            )
        )
    )
), PlayerConfigProvider {

    /**
     * Backs networkConfig and getPrebidAdapterSetup; refreshPrebid refreshes it.
     */
    private val prebidAdapter = PlayerConfigDelegate(config)

    init {
        // Runs after prebidAdapter is assigned, because property initializers and init blocks run
        // in declaration order.
        bindAd(config.ad(), config.adInfo(), null)
    }

    override fun getPrebidAdapterSetup(playerType: PlayerType, playerOwner: PlayerConfigOwner) =
        prebidAdapter.findPlayerConfig(playerType, playerOwner)

    override fun createAdSession(ad: Any?, adInfo: AdInfo?) {
        // Without in-app bidding adSession becomes null (display then skips attaching); the ad
        // argument is not used. The network data cast is hard and throws on any other type.
        adSession = adapterConfig().inAppBidding()?.let { inAppBidding ->
            InAppBiddingAdSession(
                inAppBidding,
                adapterConfig().networkData() as InAppBiddingData,
                adInfo,
                InAppBiddingAdType.REWARDED_AD_VAST
            )
        }
    }

    override fun onAdDisplayed(ad: Any?) {
        // No super call here; the display config is applied and both events are published
        // directly, in this order.
        applyDisplayConfig(adapterConfig().adInfo().displayConfig())
        eventPublisher().publish(AdLifecycleEvent.ON_AD_DISPLAYED, ad)

        val activity = ad as? Activity ?: ActivityProvider.currentActivity()
        adSession?.attachActivity(activity)
        eventPublisher().publish(AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED, activity)

        // attachPlayer returns at once for a null activity, so no polling starts then.
        attachPlayer(activity)
    }

    private fun attachPlayer(activity: Activity?) {
        activity ?: return
        val playerConfig = getPrebidAdapterSetup(PlayerType.VAST, PlayerConfigOwner.PREBID)
        // Null when there is no VAST player config, and the finder then receives null keys.
        val packageKeys = playerConfig?.getPlayerViewPackageKeys()?.let { it.toTypedArray() }
        // Without a poller config the player view is never searched for.
        val config = networkConfig().dynamicPollerConfig() ?: return

        config.let {
            // The retry timing comes from the network config, and ON_AD_PLAYER_DATA_READY is
            // published only when the finder returns a non-null view.
            DynamicPoller.poll(
                dpConfig = PollerConfig(
                    it.getInitialDelayMS(),
                    it.getTimeoutMS(),
                    it.getDelayMultiplier(),
                    adapterConfig().applicationId(),
                    GamPrebidRewardedAdapter::class.java.name,
                    "Google Prebid Exoplayer DynamicPoller"
                ),
                action = { PlayerViewFinder.findPlayerView(activity, packageKeys) },
                onComplete = { view ->
                    view?.let { eventPublisher().publish(AdLifecycleEvent.ON_AD_PLAYER_DATA_READY, it) }
                }
            )
        }
    }

    override fun reloadConfig() {
        super.reloadConfig()
        refreshPrebid()
    }

    override fun networkConfig() = prebidAdapter.networkDetails()

    override fun verificationStatus() = VerificationStatus.DO_NOT_WAIT

    override fun onAdLoaded(ad: Any?) {
        // The base is given the unwrapped ad, while the WebView search below still uses the ad
        // argument as its parent.
        val unwrappedAd = AdUnwrapper.unwrap(adapterConfig())

        super.onAdLoaded(unwrappedAd)

        // Hands the rewarded VAST WebView to the ad holder once it is found.
        networkConfig().genericConfig()?.let { details ->
            WebViewAttacher.attach(
                adPlacement = AdPlacement.PREBID_GAM_REWARDED_VAST_WEBVIEW,
                viewClass = WebView::class.java,
                parent = ad,
                exposureConfig = details.getVastMD(),
                onViewDiscovered = {
                    adHolder.setWebView(it)
                }
            )
        }
    }

    fun refreshPrebid() {
        prebidAdapter.refresh()
    }
}
