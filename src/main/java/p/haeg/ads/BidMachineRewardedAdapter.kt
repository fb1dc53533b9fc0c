/*
 * Adapts a BidMachine rewarded ad to the shared adapter base. Construction first fetches the
 * cached BidMachine ad from the registry, then binds the incoming ad so that a session can be
 * built from the network data. When the ad loads, a WebView is searched for under the ad, using
 * exposure settings from the cached ad, and is handed to the ad holder. On display the session is
 * attached to the showing activity and an activity event is published. reloadConfig fetches the
 * cached ad again, so later loads use the current registry entry.
 */
package p.haeg.ads

import android.app.Activity
import android.webkit.WebView
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat

class BidMachineRewardedAdapter(
    config: AdapterConfig
) : BidMachineAdapterBase(config, createConfig(config), false) {

    private var bidMachineAd: BidMachineCachedAd? = null

    init {
        // Init blocks run in declaration order, so bidMachineAd already holds the registry result
        // before bindAdWithExtras is called.
        loadBidMachineAd()
        bindAdWithExtras(config.ad(), config.adInfo(), null, null)
    }

    override fun createAdSession(ad: Any?, adInfo: AdInfo?) {
        ad ?: return
        adInfo ?: return

        // If the network data is not a BidMachineSource, or the ad or adInfo is null, adSession is
        // left as it was.
        val bidMachineSource = adapterConfig().networkData() as? BidMachineSource ?: return
        adSession = BidMachineAdSession(
            ad,
            AdFormat.REWARDED,
            adInfo,
            bidMachineSource
        )
    }

    override fun onAdDisplayed(ad: Any?) {
        super.onAdDisplayed(ad)

        // Falls back to the current foreground activity when the displayed object is not itself an
        // Activity.
        val activity = ad as? Activity ?: ActivityProvider.currentActivity()
        adSession.attachActivity(activity)
        eventPublisher().publish(AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED, activity)
    }

    override fun reloadConfig() {
        super.reloadConfig()
        loadBidMachineAd()
    }

    override fun onAdLoaded(ad: Any?) {
        super.onAdLoaded(ad)

        // exposureConfig is null when the registry held no BidMachineCachedAd.
        WebViewAttacher.attach(
            adPlacement = AdPlacement.BID_MACHINE_REWARDED_WV,
            viewClass = WebView::class.java,
            parent = ad,
            exposureConfig = bidMachineAd?.genericDetails()?.getMd(),
            onViewDiscovered = { adHolder.setWebView(it) }
        )
    }

    private fun loadBidMachineAd() {
        // A registry entry of any other type yields null instead of a cast exception.
        bidMachineAd = AdRegistry.instance().lookup(AdSdk.BID_MACHINE, AdFormat.REWARDED) as? BidMachineCachedAd
    }

    companion object {

        private fun createConfig(
            config: AdapterConfig
        ): AdapterSetup {
            return AdapterSetup(
                AdapterSetupParams(
                    context = config.context(),
                    applicationId = config.applicationId(),
                    adSdk = AdSdk.BID_MACHINE,
                    activityClass = ef.ClassLookup.forNameOrNull("com.explorestack.iab.mraid.MraidActivity"),
                    adFormat = AdFormat.REWARDED,
                    dynamicPollingConfig = config.adInfo().dynamicPollingConfig(),
                    webViewConfig = config.adInfo().webViewConfig()
                )
            )
        }
    }
}
