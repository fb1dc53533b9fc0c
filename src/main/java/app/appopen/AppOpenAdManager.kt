/*
 * Loads, holds and shows one app-open ad through the Google Mobile Ads SDK, and reports outcomes
 * to callbacks the caller passes in. load sends a request only while no ad is held. Its load
 * callback either stores the ad and attaches the paid-event listener, or clears the ad on failure.
 * show refuses while an ad is on screen or none is held; otherwise it attaches a full-screen
 * callback and shows the ad. The appOpenAd and isShowing fields are the shared state: isShowing
 * turns true when the SDK reports the ad shown, and both fields reset on dismissal or destroy so a
 * new load can follow.
 */
package app.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ah.AppLog
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.google.android.gms.ads.toDomain
import n3.AdType
import n3.AdUnitProvider
import p3.AdErrorMapper
import s3.AdValueListener

class AppOpenAdManager(
    val adConfig: AdUnitProvider
) : AppOpenAdApi {

    /**
     * Set only by a successful load and cleared on load failure, dismissal and destroy; non-null
     * is exactly what isAdLoaded reports.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isShowing: Boolean = false

    override fun load(
        application: Application,
        isPersonalized: Boolean?,
        loadCallback: LoadCallback?,
        paidListener: AdValueListener
    ) {
        // Once an ad is held, even one not yet shown, further calls send no new request.
        if (isAdLoaded()) return
        AppLog.info("Loading new request")
        AppOpenAd.load(
            application,
            adConfig.adUnitId,
            buildAdRequest(isPersonalized),
            createLoadCallback(paidListener, loadCallback)
        )
    }

    override fun show(activity: Activity, listener: AppOpenCallback): Boolean {
        if (isShowing) {
            AppLog.info("AppOpen is already showing")
            return false
        }

        if (!isAdLoaded()) {
            AppLog.info("Could not show AppOpen (not loaded)")
            return false
        }

        AppLog.info("About to show AppOpen ad")
        appOpenAd?.apply {
            // The callback is attached just before show, so each display reports to the listener
            // passed to that call.
            fullScreenContentCallback = createFullScreenCallback(listener)
            show(activity)
        }
        // true means show was called, not that display succeeded; a display failure arrives later
        // through listener.onError.
        return true
    }

    override fun destroy() {
        appOpenAd = null
        isShowing = false
    }

    private fun buildAdRequest(isPersonalized: Boolean?): AdRequest {
        return AdRequest.Builder().apply {
            // npa=1 asks for non-personalised ads: only a request that is not personalised sets it.
            if (isPersonalized != true) {
                val extras = Bundle().apply { putString("npa", "1") }
                addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
        }.build()
    }

    private fun createLoadCallback(
        paidListener: AdValueListener,
        loadCallback: LoadCallback?
    ): AppOpenAdLoadCallback {
        return object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                ad.onPaidEventListener = OnPaidEventListener { value ->
                    paidListener.onPaidEvent(AdType.APP_OPEN, value.toDomain())
                }
                appOpenAd = ad
                loadCallback?.onLoaded(this@AppOpenAdManager)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                AppLog.warn("Failed to preload AppOpen: %s", loadAdError.toString())
                appOpenAd = null
                loadCallback?.onFailed(AdErrorMapper.map(loadAdError))
            }
        }
    }

    private fun createFullScreenCallback(listener: AppOpenCallback): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowing = true
                listener.onShown()
            }

            /**
             * A failed display leaves appOpenAd and isShowing unchanged, so isAdLoaded stays true.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                listener.onError("Failed to show AppOpen ad: $adError")
            }

            override fun onAdDismissedFullScreenContent() {
                // Clearing the ad on dismissal lets the next load request a fresh one.
                appOpenAd = null
                isShowing = false
                listener.onDismiss()
            }
        }
    }

    override fun isAdLoaded(): Boolean {
        return appOpenAd != null
    }

}
