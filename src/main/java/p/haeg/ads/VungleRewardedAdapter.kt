/*
 * Adapts a Vungle rewarded ad. The cached Vungle ad is held in the companion, so every instance
 * shares it. It is fetched from the registry when the companion is first initialized and again on
 * each reloadConfig. On display the session gets the activity. A WebView already present in that
 * activity goes to the ad holder at once; otherwise a dynamic poller, driven by the cached ad's
 * poller details, keeps looking for it. The ad JSON is read back from the session's data holder.
 */
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import org.json.JSONObject

internal class VungleRewardedAdapter(
    config: AdapterConfig
) : AdapterBase(config, createConfig(config)) {

    init {
        bindAd(config.ad(), config.adInfo(), null)
    }

    /**
     * The ad is returned unchanged, whatever the key.
     */
    override fun resolveAd(ad: Any?, key: String?): Any? = ad

    override fun createAdSession(ad: Any?, adInfo: AdInfo?) {
        ad ?: return
        adInfo ?: return
        // The cast is hard, so network data of any other type throws.
        adSession = VungleAdSession(
            ad,
            adInfo,
            AdFormat.REWARDED,
            currentConfig().networkData() as VungleAdConfig
        )
    }

    override fun onAdDisplayed(ad: Any?) {
        applyDisplayConfig(adapterConfig().adInfo().displayConfig())
        eventPublisher().publish(AdLifecycleEvent.ON_AD_DISPLAYED, ad)

        val activity = ad as? Activity ?: ActivityProvider.currentActivity()
        adSession.attachActivity(activity)
        eventPublisher().publish(AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED, activity)

        // When the WebView is found at once, the return skips the polling below.
        WebViewFinder.findWebView(activity)?.let { webView ->
            adHolder.setWebView(webView)
            return
        }

        // The WebView is not there yet, so poll for it.
        cachedAd?.dynamicPollerDetails()?.let { pollerDetails ->
            DynamicPoller.poll(
                dpConfig = PollerConfig(
                    pollerDetails.getInitialDelayMS(),
                    pollerDetails.getTimeoutMS(),
                    pollerDetails.getDelayMultiplier(),
                    adapterConfig().applicationId(),
                    "VungleRewardedJsonAdNetwork_dmp_pref_key",
                    "VungleRewardedJsonAdNetwork"
                ),
                action = { WebViewFinder.findWebView(activity) },
                onComplete = { adHolder.setWebView(it) }
            )
        }
    }

    override fun reloadConfig() {
        super.reloadConfig()
        loadCachedAd()
    }

    override fun getAdJson(ad: Any?): JSONObject? {
        // Null when there is no session, no data holder, or data that is not a JSONObject; the ad
        // argument is not read.
        return adSession?.dataHolder()?.getData() as? JSONObject
    }

    override fun getAdExtras(ad: Any?): Any? = null

    companion object {

        /**
         * A single value for all instances, so a reload by one adapter changes what every other
         * instance polls with.
         */
        private var cachedAd: VungleCachedAd? = null

        init {
            // Runs once, when the class is first initialized, before any instance exists.
            loadCachedAd()
        }

        fun storeAd(ad: VungleCachedAd?) {
            cachedAd = ad
        }

        fun loadCachedAd() {
            storeAd(AdRegistry.instance().lookup(AdSdk.VUNGLE, AdFormat.REWARDED) as? VungleCachedAd)
        }

        private fun createConfig(config: AdapterConfig): AdapterSetup {
            return AdapterSetup(
                AdapterSetupParams(
                    context = config.context(),
                    applicationId = config.applicationId(),
                    adSdk = AdSdk.VUNGLE,
                    activityClass = ef.ClassLookup.forNameOrNull("com.vungle.ads.internal.ui.VungleActivity"),
                    adFormat = AdFormat.REWARDED,
                    dynamicPollingConfig = config.adInfo().dynamicPollingConfig(),
                    webViewConfig = config.adInfo().webViewConfig(),
                    playerSetup = null
                )
            )
        }
    }

}
