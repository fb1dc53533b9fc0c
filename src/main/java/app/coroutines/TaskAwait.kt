@file:JvmName("TaskAwait")

package app.coroutines

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.concurrent.Executor

/** Suspends until the task completes; TaskCompletionListener resumes with its result, failure or cancellation. */
suspend fun <T> Task<T>.awaitTask(): T = suspendCancellableCoroutine { cont ->
  @Suppress("UNCHECKED_CAST")
  addOnCompleteListener(Executor { it.run() }, TaskCompletionListener(cont) as OnCompleteListener<T>)
}

/** Like [awaitTask], but throws TimeoutCancellationException after [timeoutMillis]. */
suspend fun <T> Task<T>.awaitWithin(timeoutMillis: Long): T = withTimeout(timeoutMillis) { awaitTask() }
