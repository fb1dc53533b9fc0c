/*
 * Bridges Play services Tasks to coroutines, either as a Deferred or by suspending. Each path
 * reads an already completed task at once and otherwise registers a completion listener on
 * DirectExecutor. The task's exception becomes an exceptional completion, a cancelled task becomes
 * coroutine cancellation, and anything else yields its result. An optional CancellationTokenSource
 * is cancelled when the Deferred completes or when the suspended caller is cancelled.
 */
package app.core

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <T> Task<T>.await(): Deferred<T> = toCancellableDeferred(null)

fun <T> Task<T>.toCancellableDeferred(cts: CancellationTokenSource?): Deferred<T> {
    val f = CompletableDeferred<T>()
    if (isComplete) {
        val e = exception
        if (e == null) {
            if (isCanceled) {
                f.cancel()
            } else {
                f.complete(result)
            }
        } else {
            f.completeExceptionally(e)
        }
    } else {
        addOnCompleteListener(
            /* executor = */ DirectExecutor,
            /* listener = */ OnCompleteListener<T> { task -> f.completeFromTask(task) }
        )
    }
    // This runs on every completion of f, including a normal result, so the token source is
    // cancelled once the Deferred finishes in any way.
    cts?.let { f.invokeOnCompletion { cts.cancel() } }
    // Delegation hands out only the Deferred interface, so callers cannot complete f themselves.
    return object : Deferred<T> by f {}
}

/**
 * Like [Deferred.await], but throws [kotlinx.coroutines.TimeoutCancellationException] after specified
 * [timeoutMillis].
 */
internal suspend fun <T> Task<T>.await(timeoutMillis: Long): T = withTimeout(timeoutMillis) { awaitTask() }

/**
 * Like [Deferred.await], but invokes [onTimeout] after specified
 * [timeoutMillis].
 */
internal suspend fun <T> Task<T>.awaitOrTimeout(
    timeoutMillis: Long,
    onTimeout: (TimeoutCancellationException) -> Unit = {}
): T? {
    // Only the timeout is caught and turned into null after onTimeout runs; the task's own
    // failures and cancellation still propagate.
    try {
        return await(timeoutMillis)
    } catch (e: TimeoutCancellationException) {
        onTimeout(e)
        return null
    }
}

suspend fun <T> Task<T>.awaitCancellable(cts: CancellationTokenSource): T =
    awaitInternal(cts::cancel)

/**
 * Awaits the result of this task, no [CancellationTokenSource] attached.
 */
suspend fun <T> Task<T>.awaitTask(): T = awaitInternal(null)

suspend fun <T> Task<T>.awaitInternal(cancel: (() -> Unit)?): T {
    if (isComplete) {
        // The exception is checked before isCanceled, as in the listener below, so a failed task
        // always surfaces its exception.
        exception?.let { throw it }
        if (isCanceled) throw CancellationException("Task $this was cancelled normally.")
        return result
    }
    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(
            /* executor = */ DirectExecutor,
            /* listener = */
            OnCompleteListener<T> { task ->
                val e = task.exception
                if (e == null) {
                    if (task.isCanceled) cont.cancel() else cont.resume(task.result)
                } else {
                    cont.resumeWithException(e)
                }
            }
        )
        // Cancelling the waiting coroutine then cancels the token source; awaitTask passes null,
        // so there it only stops waiting.
        cancel?.let { cont.invokeOnCancellation { cancel() } }
    }
}

private fun <T> CompletableDeferred<T>.completeFromTask(task: Task<T>) {
    val e = task.exception
    if (e == null) {
        if (task.isCanceled) cancel() else complete(task.result)
    } else {
        completeExceptionally(e)
    }
}
