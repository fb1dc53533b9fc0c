/*
 * Groups everything one ad load needs into a single value object: the coroutine scope and
 * dispatchers, request parameters, a weakly held context, format, ad unit, network class and
 * version, and an optional result listener. The secondary constructor is the short form: it takes
 * a plain context and wraps it.
 */
package p.haeg.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

class AdLoadRequest(
    val scope: CoroutineScope,
    val primaryDispatcher: CoroutineDispatcher,
    val secondaryDispatcher: CoroutineDispatcher,
    val paramsAndTarget: RequestParams,
    val context: WeakReference<Any?>,
    val adFormat: Int,
    val adUnitId: AdUnitDescriptor,
    val networkClass: Class<*>,
    val networkVersion: String,
    val listener: ((Any?) -> Unit)?,
) {
    /**
     * Wraps the context in a WeakReference, so the request does not keep it alive and
     * context.get() can later return null. Both dispatchers become Dispatchers.Default, and the
     * listener defaults to null.
     */
    constructor(
        scope: CoroutineScope,
        paramsAndTarget: RequestParams,
        context: Any?,
        adFormat: Int,
        adUnitId: AdUnitDescriptor,
        networkClass: Class<*>,
        networkVersion: String,
        listener: ((Any?) -> Unit)? = null,
    ) : this(
        scope = scope,
        primaryDispatcher = Dispatchers.Default,
        secondaryDispatcher = Dispatchers.Default,
        paramsAndTarget = paramsAndTarget,
        context = WeakReference(context),
        adFormat = adFormat,
        adUnitId = adUnitId,
        networkClass = networkClass,
        networkVersion = networkVersion,
        listener = listener
    )
}
