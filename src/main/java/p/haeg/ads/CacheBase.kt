package p.haeg.ads

import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

enum class AdLifecycleEvent { ON_AD_DISPLAYED, ON_AD_ACTIVITY_DISPLAYED, ON_AD_PLAYER_DATA_READY, AFTER_AD_FORCE_CLOSED }

enum class AdNetworkType { UNKNOWN }

/** Handlers per event. Handlers are found by equals, so a new bound reference to the same function unregisters it. */
class AdEventBus {
    private val handlers = ConcurrentHashMap<AdLifecycleEvent, CopyOnWriteArrayList<(Any?) -> Unit>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(event: AdLifecycleEvent, handler: (T) -> Unit) {
        handlers.getOrPut(event) { CopyOnWriteArrayList() }.add(handler as (Any?) -> Unit)
    }

    fun <T> unregister(event: AdLifecycleEvent, handler: (T) -> Unit) {
        handlers[event]?.remove(handler)
    }

    fun publish(event: AdLifecycleEvent, value: Any?) {
        handlers[event]?.forEach { it(value) }
    }
}

/** What is known of one ad: its network, its content (markup) and creative id, and its events. */
open class CacheBase {
    private val eventBus = AdEventBus()
    var networkType = AdNetworkType.UNKNOWN
    var adContent = ""
    var creativeId = ""

    fun getCoroutineScope(): CoroutineScope = ScopeProvider.getScope()

    fun getEventBus(): AdEventBus = eventBus
}

abstract class BaseCacheParser(private val cache: CacheBase) {
    fun getNetworkType(): AdNetworkType = cache.networkType

    fun getAdContent(): String = cache.adContent

    /** The response text; the object is the response itself when it is a String. */
    open fun extractResponse(weakObj: WeakReference<Any?>): String? = weakObj.get() as? String

    fun setCreativeId(id: String) {
        cache.creativeId = id
    }

    fun setAdMarkup(markup: String) {
        cache.adContent = markup
    }
}

class RequestParams

class AdUnitDescriptor
