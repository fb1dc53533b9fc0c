/*
 * Wraps Pangle interstitial loading by putting its own load listener in front of the caller's.
 * When an ad arrives, the adapter resets its state, keeps a weak reference to the ad, installs an
 * interaction listener and, inside the loader scope, builds an AdEventHandler. That handler learns
 * of the load before the caller's listener does, and the caller's listener is then invoked on the
 * main dispatcher. Load errors go straight to the caller. Clicks, dismissals and shows are
 * forwarded to the handler, and a show also marks the session as shown.
 */
package p.haeg.ads

import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class PangleInterstitialAdapter(
    config: AdLoadConfig
) : AdLoaderBase<PAGInterstitialAd>(config) {

    /**
     * The caller's listener, taken from the config; every load result finally reaches it.
     */
    private var pangleLoadListener: PAGInterstitialAdLoadListener = config.listener()

    private val loadListener = object : PAGInterstitialAdLoadListener {
        override fun onAdLoaded(ad: PAGInterstitialAd) {
            resetState()

            // Weak, so this reference alone does not keep the ad alive; buildAdInfo reads the tag
            // id through it.
            adRef = WeakReference(ad)

            ad.setAdInteractionListener(interactionListener)

            // adRef is already set at this point, so the tag-id lookup in buildAdInfo reads this
            // ad.
            val adInfo = buildAdInfo(ad, null, null)
            adInfo.updateAdSdk(AdSdk.PANGLE)
            // If scope is null, no handler is built and the caller's listener never hears of this
            // load.
            scope?.launch {
                callback = AdEventHandler(
                    AdapterConfig(
                        adSession = adSession,
                        adInfo = adInfo,
                        ad = ad,
                        adPresenter = adPresenter,
                        listener = appHarbrListener,
                        extras = null
                    )
                )
                callback.onAdLoaded(ad)
                // The handler sees the load first; pangleLoadListener is then called in the
                // Dispatchers.Main context.
                withContext(Dispatchers.Main) {
                    pangleLoadListener.onAdLoaded(ad)
                }
            }
        }

        override fun onError(code: Int, message: String) {
            // Errors skip the handler, so no AdEventHandler is created for a failed load.
            pangleLoadListener.onError(code, message)
        }
    }

    private val interactionListener = object : PAGInterstitialAdInteractionListener {
        override fun onAdClicked() {
            // The safe calls drop events that arrive while no handler has been built yet.
            callback?.onAdClicked()
        }

        override fun onAdDismissed() {
            callback?.onAdClosed()
        }

        override fun onAdShowed() {
            // The session is marked shown before the handler is told, with the ad if it is still
            // reachable.
            adSession.markShown()
            callback?.onAdShown(adRef?.get())
        }
    }

    // Below both listeners, so that prepare hands the load listener to the load.
    init {
        prepare()
    }

    // Reads the Pangle tag id from the loaded ad's media extras.
    fun buildAdInfo(ad: PAGInterstitialAd?, extra: String?, data: Any?): AdInfo {
        // A null ad gives a fresh Any() as the ad object, while the tag id comes from adRef rather
        // than the ad parameter.
        val adObject: Any = ad ?: Any()
        val tagId = adRef?.get()?.mediaExtraInfo?.get("tag_id") as? String
        return AdInfo(AdSdk.PANGLE, adObject, AdFormat.INTERSTITIAL, tagId)
    }

    override fun getAdLoadListener(): PAGInterstitialAdLoadListener {
        return loadListener
    }

    override fun clearResources() {}

    override fun release() {}
}
