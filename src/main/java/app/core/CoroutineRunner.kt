/*
 * Runs coroutines in a replaceable scope built from a SupervisorJob, the given dispatcher (Main by
 * default) and an exception handler driven by errorFilter. launch always uses whichever scope is
 * current. restartScope cancels that scope and swaps in a fresh one, so jobs launched earlier are
 * cancelled and later ones run in the new scope.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class CoroutineRunner(
    private val context: CoroutineDispatcher = Dispatchers.Main,
    private val errorFilter: ErrorFilter = RootDetector(),
) {
    /**
     * Volatile so that launch on any thread sees the scope set by restartScope.
     */
    @Volatile
    private var scope = createScope()

    fun createScope(): CoroutineScope = CoroutineScope(
        SupervisorJob() + context + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Failures that errorFilter marks for retry are swallowed here; all others are
                // rethrown from the handler.
                if (!errorFilter.shouldRetry(exception)) {
                    throw exception
                }
            }
        },
    )

    fun launch(
        dispatcher: CoroutineDispatcher? = null,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(
        dispatcher ?: EmptyCoroutineContext,
        start,
        block,
    )

    @Synchronized
    fun restartScope(onOld: (Job) -> Unit = {}) {
        scope.let {
            it.cancel()
            onOld(it.coroutineContext.job)
        }

        scope = createScope()
    }
}
