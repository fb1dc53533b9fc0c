/*
 * Keeps one ad for each pair of network and format in a single registry reached through
 * instance(), and tracks the activity most recently resumed. Storing a null ad removes the pair,
 * so lookup then gives null. ActivityProvider holds the activity only weakly.
 */
package p.haeg.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.appharbr.sdk.engine.AdSdk
import com.appharbr.sdk.engine.adformat.AdFormat
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/** The cached ads, one per network and format. */
class AdRegistry private constructor() {
    private val ads = ConcurrentHashMap<Pair<AdSdk?, AdFormat?>, Any>()

    fun store(adSdk: AdSdk, adFormat: AdFormat, ad: Any?) {
        // ConcurrentHashMap takes no null values, so a null ad removes the pair's entry instead of
        // being stored.
        if (ad == null) ads.remove(Pair(adSdk, adFormat)) else ads[Pair(adSdk, adFormat)] = ad
    }

    fun lookup(adSdk: AdSdk?, adFormat: AdFormat?): Any? = ads[Pair(adSdk, adFormat)]

    companion object {
        private val registry = AdRegistry()

        @JvmStatic
        fun instance() = registry
    }
}

/** The activity last resumed and not yet destroyed; AppConfig.init registers it. */
object ActivityProvider : Application.ActivityLifecycleCallbacks {
    private var current = WeakReference<Activity>(null)

    fun currentActivity(): Activity? = current.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the tracked activity clears it; destroying any other activity leaves the current
        // one in place.
        if (current.get() === activity) current = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
