/*
 * Loads and tracks one AdMob rewarded interstitial. loadCallback stores the ad in the wrapper,
 * picks the serving adapter name and then, in a coroutine, reports analytics and maps the
 * response. Only if the mapped ad is a valid rewarded interstitial does it notify adListener and,
 * on the main thread, the publisher's load callback. It then saves the publisher's full-screen
 * callback and swaps in FullScreenCallback, which tells adListener first and relays every event to
 * the saved callback. Dismissal or a failed show detaches the callback and clears the ad from the
 * wrapper.
 */
package p.haeg.ads

import android.text.TextUtils
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import com.appharbr.sdk.engine.mediators.admob.rewardedinterstitial.AHAdmobRewardedInterstitialAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdmobRewardedInterstitialLoader(private val loadParams: AdLoadConfig) :
    AdLoaderBase<AHAdmobRewardedInterstitialAd>(loadParams) {

    /**
     * Publisher's own full-screen callback, read from the loaded ad just before FullScreenCallback
     * replaces it; all relayed events go here.
     */
    var fullScreenCallback: FullScreenContentCallback? = null

    override val loadCallback: RewardedInterstitialAdLoadCallback = object : RewardedInterstitialAdLoadCallback() {

        override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
            super.onAdLoaded(rewardedInterstitialAd)
            notifyLoaded()
            // Stores the ad in the wrapper before the coroutine starts, because getAdInfo and
            // attachFullScreenCallback read it back from there.
            adRef.get()?.setRewardedInterstitialAd(rewardedInterstitialAd)

            // Adapter of the first network that answered without an error, AdMob otherwise
            val networkClassName = rewardedInterstitialAd.responseInfo.adapterResponses.firstOrNull {
                // An adapter with no error but an empty class name is skipped too; for example,
                // responses [error, ok "X"] give "X".
                it.adError == null && !TextUtils.isEmpty(it.adapterClassName)
            }?.adapterClassName ?: AdSdk.ADMOB.getName()

            // Runs in a coroutine, so onAdLoaded returns at once and the publisher hears about the
            // load later.
            scope.launch {
                val adInfo: AdInfo =
                    getAdInfo(adRef.get()!!, null, null)
                AdAnalytics.reportResponseInfo(rewardedInterstitialAd.responseInfo, adInfo)
                AdAnalytics.reportLoadedAd(rewardedInterstitialAd, adInfo, networkClassName)
                // A publisher listener of any other type gives null here, so only adListener
                // learns of the load.
                val publisherCallback = loadParams.publisherListener as? RewardedInterstitialAdLoadCallback
                loadAdInfo(rewardedInterstitialAd, adInfo, networkClassName).let {
                    currentAd = AdResponseMapper.map(it)
                }
                // When the mapped response is not a valid rewarded interstitial the coroutine stops
                // here, so the publisher adapter never gets onAdLoaded and no full-screen callback is
                // attached.
                if (!isFormatValid(currentAd, AdFormat.REWARDED_INTERSTITIAL)) return@launch
                // Must be set before attachFullScreenCallback, which does nothing while adListener
                // is null.
                adListener = currentAd?.adListener

                adListener?.onAdLoaded(currentAd?.loadedAd)
                withContext(Dispatchers.Main) {
                    publisherCallback?.onAdLoaded(rewardedInterstitialAd)
                    // Order matters: the publisher's callback has to be read before attach
                    // overwrites it. Otherwise FullScreenCallback would save itself and relay
                    // events back to itself.
                    fullScreenCallback = rewardedInterstitialAd.fullScreenContentCallback
                    attachFullScreenCallback()
                }
            }
        }

        // Failures go only to the publisher callback; no analytics and no adListener call.
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            (loadParams.publisherListener as? RewardedInterstitialAdLoadCallback)?.onAdFailedToLoad(
                loadAdError
            )
        }
    }

    override val listener: RewardedInterstitialAdLoadCallback
        get() = loadCallback

    /**
     * One instance serves every load of this loader.
     */
    private val fullScreenListener = FullScreenCallback()

    override fun onLoaderDestroy() {
    }

    /**
     * Also sets adUnitId as a side effect; parentId and message are ignored. If the wrapper holds
     * no ad, both the ad and the unit id are null.
     */
    override fun getAdInfo(
        adNetworkAdWrapper: AHAdmobRewardedInterstitialAd,
        parentId: String?,
        message: Any?
    ): AdInfo {
        val adNetworkAd = adNetworkAdWrapper.rewardedInterstitialAd
        adUnitId = adNetworkAd?.adUnitId
        return AdInfo(
            AdSdk.ADMOB,
            adNetworkAd,
            AdFormat.REWARDED_INTERSTITIAL,
            adNetworkAd?.adUnitId
        )
    }

    /**
     * Only a load whose mapped response set adListener gets the relay; otherwise the publisher's
     * callback stays attached.
     */
    override fun attachFullScreenCallback() {
        adListener?.let {
            adRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = fullScreenListener
        }
    }


    /**
     * Dropping the saved callback first stops later events from reaching the publisher.
     */
    override fun releaseResources() {
        fullScreenCallback = null
        super.releaseResources()
    }


    inner class FullScreenCallback : FullScreenContentCallback() {

        override fun onAdClicked() {
            super.onAdClicked()
            adListener?.onAdClicked()
            fullScreenCallback?.onAdClicked()
        }

        /**
         * adListener hears of the close at once. The rest runs on taskRunner: the publisher's
         * callback is posted through CallbackRunner, then resetAd clears the ad.
         */
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            adListener?.onAdClosed()

            taskRunner.execute {
                notifyLoaded()
                CallbackRunner.post { fullScreenCallback?.onAdDismissedFullScreenContent() }
                resetAd()
            }
        }

        /**
         * The publisher is told, but adListener is not.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            fullScreenCallback?.onAdFailedToShowFullScreenContent(adError)
            resetAd()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            fullScreenCallback?.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            context.onAdDisplayed()
            // Passes null if the wrapper's ad is already cleared.
            adListener?.onAdShown(adRef.get()?.rewardedInterstitialAd)
            fullScreenCallback?.onAdShowedFullScreenContent()
        }

        /**
         * Detaches the callback before dropping the ad, so the old ad stops reporting here and a
         * new load is needed to show again.
         */
        private fun resetAd() {
            adRef.get()?.rewardedInterstitialAd?.fullScreenContentCallback = null
            adRef.get()?.setRewardedInterstitialAd(null)
        }
    }
}
