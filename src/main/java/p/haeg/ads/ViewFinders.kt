package p.haeg.ads

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/** The view tree of an activity, a dialog or a view. */
private fun rootOf(parent: Any?): View? = when (parent) {
    is Activity -> parent.window?.decorView
    is Dialog -> parent.window?.decorView
    is View -> parent
    else -> null
}

/** The first view, depth first, that matches. */
private fun findView(view: View?, match: (View) -> Boolean): View? {
    if (view == null || match(view)) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) findView(view.getChildAt(i), match)?.let { return it }
    }
    return null
}

object WebViewFinder {
    fun findWebView(activity: Activity?): WebView? = findView(rootOf(activity)) { it is WebView } as WebView?
}

object PlayerViewFinder {
    /** The first view whose class lies under one of the package keys; none without keys. */
    fun findPlayerView(activity: Activity, packageKeys: Array<String>?): View? {
        val keys = packageKeys ?: return null
        return findView(rootOf(activity)) { view -> keys.any { view.javaClass.name.startsWith(it) } }
    }
}

object WebViewAttacher {
    /** Hands on the first view of viewClass in the parent's view tree, or null when there is none. */
    fun attach(
        adPlacement: AdPlacement,
        viewClass: Class<out WebView>,
        parent: Any?,
        exposureConfig: Any?,
        onViewDiscovered: (WebView?) -> Unit
    ) {
        onViewDiscovered(findView(rootOf(parent)) { viewClass.isInstance(it) } as WebView?)
    }
}

class PollerConfig(
    val initialDelay: Long,
    val timeout: Long,
    val multiplier: Double,
    val applicationId: String?,
    val prefKey: String,
    val tag: String,
)

object DynamicPoller {
    /**
     * Runs action on the main thread after the initial delay, then after delays that grow by the
     * multiplier, until it gives a value or the timeout has passed; onComplete gets the value or null.
     */
    fun <T> poll(dpConfig: PollerConfig, action: () -> T?, onComplete: (T?) -> Unit) {
        ScopeProvider.getScope().launch(Dispatchers.Main) {
            var wait = dpConfig.initialDelay
            var waited = 0L
            while (true) {
                delay(wait)
                waited += wait
                val found = action()
                if (found != null || waited >= dpConfig.timeout) {
                    onComplete(found)
                    return@launch
                }
                wait = (wait.coerceAtLeast(1) * dpConfig.multiplier.coerceAtLeast(1.0)).toLong()
            }
        }
    }
}

object AdUnwrapper {
    /** The network's ad in the config: a weak reference is followed, any other ad is itself. */
    fun unwrap(config: AdapterConfig): Any? = config.ad().let { if (it is WeakReference<*>) it.get() else it }
}
