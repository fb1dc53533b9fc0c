/*
 * Holds what adapters, event handlers and players are built from, as plain holders that store
 * values and do nothing else. AdapterConfig and AdInfo expose most fields through accessor
 * functions, and AdInfo's network is the only value here that can change after construction.
 * PlayerSetup adds the coroutine contexts for work and for callbacks.
 */
package p.haeg.ads

import android.content.Context
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import kotlin.coroutines.CoroutineContext

/** What an adapter or event handler is built from. */
class AdapterConfig(
    private val adSession: AdSession? = null,
    private val adInfo: AdInfo,
    private val ad: Any? = null,
    val adPresenter: Any? = null,
    val listener: Any? = null,
    val extras: Any? = null,
    private val context: Context? = null,
    private val applicationId: String? = null,
    private val networkData: Any? = null,
    private val inAppBidding: Any? = null,
) {
    fun adSession() = adSession
    fun adInfo() = adInfo
    fun ad() = ad
    fun context() = context
    fun applicationId() = applicationId
    fun networkData() = networkData
    fun inAppBidding() = inAppBidding
}

class AdInfo(
    adSdk: AdSdk?,
    val ad: Any?,
    val adFormat: AdFormat?,
    val adUnitId: String?,
    private val dynamicPollingConfig: Any? = null,
    private val webViewConfig: Any? = null,
    private val displayConfig: Any? = null,
) {
    /**
     * Anyone may read it, but only updateAdSdk sets it, and that takes a non-null network, so once
     * updated it cannot return to null.
     */
    var adSdk = adSdk
        private set

    fun updateAdSdk(adSdk: AdSdk) {
        this.adSdk = adSdk
    }

    fun dynamicPollingConfig() = dynamicPollingConfig
    fun webViewConfig() = webViewConfig
    fun displayConfig() = displayConfig
}

/**
 * Unlike AdInfo, this requires a network and a format.
 */
class AdapterSetupParams(
    val context: Context?,
    val applicationId: String?,
    val adSdk: AdSdk,
    val activityClass: Class<*>?,
    val adFormat: AdFormat,
    val dynamicPollingConfig: Any?,
    val webViewConfig: Any?,
    val playerSetup: PlayerSetupWrapper? = null,
)

class AdapterSetup(val params: AdapterSetupParams)

enum class PlayerType { VAST }

enum class AdPlacement { BID_MACHINE_REWARDED_WV, GAM_PREBID_REWARDED_VAST_AUDIO_TRACK, PREBID_GAM_REWARDED_VAST_WEBVIEW }

class PlayerSetup(
    val adSdk: AdSdk,
    val adFormat: AdFormat,
    val playerType: PlayerType,
    val applicationId: String?,
    val adPlacement: AdPlacement,
    val workContext: CoroutineContext,
    val callbackContext: CoroutineContext,
    val tag: String,
    val owner: PlayerConfigOwner,
)

class PlayerSetupWrapper(val playerSetup: PlayerSetup)
