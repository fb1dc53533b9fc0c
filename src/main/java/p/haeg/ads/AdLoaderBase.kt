package p.haeg.ads

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.appharbr.sdk.engine.adformat.AdFormat
import com.google.android.gms.ads.ResponseInfo
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * One load: the publisher's listener, the ad-quality listener, the publisher's ad wrapper, and
 * the network load that is handed the loader's listener.
 */
class AdLoadConfig(
    val publisherListener: Any?,
    val ahListener: Any? = null,
    val ad: Any? = null,
    val load: ((Any?) -> Unit)? = null,
) {
    @Suppress("UNCHECKED_CAST")
    fun <L> listener(): L = publisherListener as L
}

/** Wraps a network's load: its listener stands in for the publisher's and reports the ad's events. */
abstract class AdLoaderBase<T>(private val loadConfig: AdLoadConfig) : AdLoaderFields() {

    open val loadCallback: Any?
        get() = null

    open val listener: Any?
        get() = loadCallback

    @Suppress("UNCHECKED_CAST")
    var adRef: WeakReference<T> = WeakReference(loadConfig.ad as T?)
    val scope: CoroutineScope = ScopeProvider.getScope()
    val adSession = AdSession(null, null, null, null)
    val context: AdSession
        get() = adSession
    var adPresenter: Any? = null
    val appHarbrListener: Any? = loadConfig.ahListener
    var currentAd: AdResponse? = null
    var adListener: AdEventHandler? = null
    var adUnitId: String? = null
    val taskRunner: Executor = TASKS
    var loaded = false
        private set

    /** Starts the network load with this loader's listener. */
    fun prepare() {
        loadConfig.load?.invoke(getAdLoadListener())
    }

    open fun getAdLoadListener(): Any? = listener

    fun notifyLoaded() {
        loaded = true
    }

    fun resetState() {
        loaded = false
        callback = null
        currentAd = null
        adListener = null
    }

    open fun getAdInfo(ad: T, parentId: String?, message: Any?): AdInfo = AdInfo(null, ad, null, adUnitId)

    /** The loaded ad as an event handler's config; the network's class name goes in the extras. */
    fun loadAdInfo(ad: Any, adInfo: AdInfo, networkClassName: String) = AdapterConfig(
        adSession = adSession, adInfo = adInfo, ad = ad, adPresenter = adPresenter,
        listener = appHarbrListener, extras = networkClassName
    )

    /** True when the response holds a loaded ad of the format. */
    fun isFormatValid(response: AdResponse?, format: AdFormat): Boolean =
        response?.loadedAd != null && response.adInfo.adFormat == format

    open fun attachFullScreenCallback() {}

    open fun onLoaderDestroy() {}

    open fun clearResources() {}

    open fun release() {}

    open fun releaseResources() {
        callback = null
        adListener = null
        currentAd = null
        adRef = WeakReference(null)
    }

    private companion object {
        val TASKS: Executor = Executors.newSingleThreadExecutor()
    }
}

/** The ad's events, listener first. */
interface AdListener {
    fun onAdLoaded(ad: Any?) {}
    fun onAdClicked() {}
    fun onAdClosed() {}
    fun onAdShown(ad: Any?) {}
}

/** Hands an ad's events to its session and to the listener its config carries. */
class AdEventHandler(private val config: AdapterConfig) {
    private val listener get() = config.listener as? AdListener

    fun onAdLoaded(ad: Any?) {
        listener?.onAdLoaded(ad)
    }

    fun onAdClicked() {
        listener?.onAdClicked()
    }

    fun onAdClosed() {
        listener?.onAdClosed()
    }

    fun onAdShown(ad: Any?) {
        config.adSession()?.markShown()
        listener?.onAdShown(ad)
    }
}

class AdResponse(val adListener: AdEventHandler, val loadedAd: Any?, val adInfo: AdInfo)

object AdResponseMapper {
    fun map(config: AdapterConfig) = AdResponse(AdEventHandler(config), config.ad(), config.adInfo())
}

object AdAnalytics {
    private const val TAG = "p.haeg.ads"

    fun reportResponseInfo(responseInfo: ResponseInfo, adInfo: AdInfo) {
        Log.i(TAG, "${adInfo.adSdk?.getName()} ${adInfo.adFormat} ${adInfo.adUnitId}: " +
            responseInfo.adapterResponses?.joinToString { it.adapterClassName + (it.adError?.let { e -> " $e" } ?: "") })
    }

    fun reportLoadedAd(ad: Any, adInfo: AdInfo, networkClassName: String) {
        Log.i(TAG, "loaded ${ad.javaClass.simpleName} from $networkClassName for ${adInfo.adUnitId}")
    }
}

object CallbackRunner {
    fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
