/*
 * Adapts a Yandex interstitial ad. Construction fetches the cached Yandex ad from the registry and
 * then binds the incoming ad, and the session wraps that cached ad in a YandexAdConfig. Resolving
 * an ad stores a weak reference to it in the session's data holder and returns the holder's data,
 * which getAdJson also reads back as JSON. Display applies the display config, attaches the
 * activity and publishes both display events. reloadConfig fetches the cached ad again.
 */
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference

class YandexInterstitialAdapter(
    config: AdapterConfig
) : AdapterBase(config, createConfig(config)) {

    /**
     * Null when the registry has no YandexCachedAd for interstitials; the session config is then
     * built with null.
     */
    private var yandexAd: YandexCachedAd? = null

    companion object {
        private fun createConfig(config: AdapterConfig): AdapterSetup {
            return AdapterSetup(
                AdapterSetupParams(
                    context = config.context(),
                    applicationId = config.applicationId(),
                    adSdk = AdSdk.YANDEX,
                    activityClass = ef.ClassLookup.forNameOrNull("com.yandex.mobile.ads.common.AdActivity"),
                    adFormat = AdFormat.INTERSTITIAL,
                    dynamicPollingConfig = config.adInfo().dynamicPollingConfig(),
                    webViewConfig = config.adInfo().webViewConfig(),
                    playerSetup = null
                )
            )
        }
    }

    init {
        // Runs before bindAd, so createAdSession reads the fetched cached ad and not the initial
        // null.
        loadYandexAd()
        bindAd(config.ad(), config.adInfo(), null)
    }

    override fun createAdSession(ad: Any?, adInfo: AdInfo?) {
        ad ?: return
        adInfo ?: return

        adSession = YandexAdSession(
            ad,
            AdFormat.INTERSTITIAL,
            adInfo,
            YandexAdConfig(
                yandexAd
            )
        )
    }

    override fun resolveAd(ad: Any?, key: String?): Any? {
        // The ad is held only weakly, and the method returns the holder's data, not the ad; that
        // is null when there is no data holder.
        adSession.dataHolder()?.setAdReference(WeakReference(ad))
        return adSession.dataHolder()?.getData()
    }

    override fun onAdDisplayed(ad: Any?) {
        applyDisplayConfig(adapterConfig().adInfo().displayConfig())
        eventPublisher().publish(AdLifecycleEvent.ON_AD_DISPLAYED, ad)

        // Falls back to the current foreground activity when the displayed object is not an
        // Activity.
        val activity = ad as? Activity ?: ActivityProvider.currentActivity()
        adSession.attachActivity(activity)
        eventPublisher().publish(AdLifecycleEvent.ON_AD_ACTIVITY_DISPLAYED, activity)
    }

    override fun reloadConfig() {
        super.reloadConfig()
        loadYandexAd()
    }

    override fun getAdJson(ad: Any?): JSONObject? {
        return adSession?.dataHolder()?.getData() as? JSONObject
    }

    override fun getAdExtras(ad: Any?): Any? = null

    private fun loadYandexAd() {
        yandexAd = AdRegistry.instance().lookup(AdSdk.YANDEX, AdFormat.INTERSTITIAL) as? YandexCachedAd
    }

}
