/*
 * Holds the state of one ad's session and the small value types that network caches and configs
 * carry. An AdSession keeps its data in a DataHolder, its activity behind a weak reference, and a
 * shown flag that only goes from false to true. The network sessions differ only in what they hand
 * on as data: the source, the config, or a Yandex ad's JSON.
 */
package p.haeg.ads

import android.app.Activity
import com.appharbr.sdk.configuration.model.adnetworks.player.PlayerConfigOwner
import com.appharbr.sdk.engine.adformat.AdFormat
import org.json.JSONObject
import java.lang.ref.WeakReference

/** One ad's session: its data, the activity it shows in, and whether it was shown. */
open class AdSession(val ad: Any?, val adFormat: AdFormat?, val adInfo: AdInfo?, data: Any?) {
    private val dataHolder = DataHolder(data)
    /**
     * Held weakly, so the session does not keep a finished activity alive; activity() then gives
     * null.
     */
    private var activity = WeakReference<Activity?>(null)
    var shown = false
        private set

    fun attachActivity(activity: Activity?) {
        this.activity = WeakReference(activity)
    }

    fun activity(): Activity? = activity.get()

    fun dataHolder(): DataHolder? = dataHolder

    fun markShown() {
        shown = true
    }

    /**
     * Same effect as markShown; shown has no setter that returns it to false.
     */
    fun onAdDisplayed() = markShown()
}

class DataHolder(private val data: Any?) {
    private var adReference = WeakReference<Any?>(null)

    fun setAdReference(reference: WeakReference<Any?>) {
        adReference = reference
    }

    fun getData(): Any? = data
}

class BidMachineSource

class BidMachineCachedAd(private val genericDetails: GenericDetails?) {
    fun genericDetails() = genericDetails
}

class BidMachineAdSession(ad: Any, adFormat: AdFormat, adInfo: AdInfo, source: BidMachineSource) :
    AdSession(ad, adFormat, adInfo, source)

class VungleAdConfig

class VungleCachedAd(private val dynamicPollerDetails: DynamicPollerDetails?) {
    fun dynamicPollerDetails() = dynamicPollerDetails
}

/**
 * Takes adInfo before adFormat, the reverse of AdSession's own order, so callers must pass them in
 * this order.
 */
class VungleAdSession(ad: Any, adInfo: AdInfo, adFormat: AdFormat, config: VungleAdConfig) :
    AdSession(ad, adFormat, adInfo, config)

/** A cached Yandex ad; its JSON is the session's data. */
class YandexCachedAd(val json: JSONObject?)

class YandexAdConfig(val cachedAd: YandexCachedAd?)

/**
 * The data is the cached ad's JSON, or null when the config holds no cached ad or the ad holds no
 * JSON.
 */
class YandexAdSession(ad: Any, adFormat: AdFormat, adInfo: AdInfo, config: YandexAdConfig) :
    AdSession(ad, adFormat, adInfo, config.cachedAd?.json)

class InAppBiddingData

enum class InAppBiddingAdType { REWARDED_AD_VAST }

/**
 * The format is taken from adInfo, so a null adInfo leaves both the format and the info null.
 */
class InAppBiddingAdSession(inAppBidding: Any, data: InAppBiddingData, adInfo: AdInfo?, val adType: InAppBiddingAdType) :
    AdSession(inAppBidding, adInfo?.adFormat, adInfo, data)

class GenericDetails(private val md: Any?, private val vastMd: Any?) {
    fun getMd() = md
    fun getVastMD() = vastMd
}

class DynamicPollerDetails(private val initialDelayMS: Long, private val timeoutMS: Long, private val delayMultiplier: Double) {
    fun getInitialDelayMS() = initialDelayMS
    fun getTimeoutMS() = timeoutMS
    fun getDelayMultiplier() = delayMultiplier
}

class NetworkDetails(private val dynamicPollerConfig: DynamicPollerDetails?, private val genericConfig: GenericDetails?) {
    fun dynamicPollerConfig() = dynamicPollerConfig
    fun genericConfig() = genericConfig
}

class PlayerConfig(val playerType: PlayerType, val owner: PlayerConfigOwner, private val packageKeys: Collection<String>?) {
    fun getPlayerViewPackageKeys() = packageKeys
}

/** The cached Prebid ad: its network details and its players' configs. */
class PrebidCachedAd(val networkDetails: NetworkDetails, val playerConfigs: List<PlayerConfig>)
