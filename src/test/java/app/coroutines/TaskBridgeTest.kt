/*
 * Tests the bridges from Tasks to coroutines: awaitTask, and TaskCompletionListener resuming a
 * continuation with a result, a failure or a cancellation. It also covers JobDelegate forwarding a
 * Deferred's state and ConnectivityWrapper.execute with its timeout. Coroutines start
 * UNDISPATCHED, so they suspend on the task before the test completes it; the listener path is
 * exercised instead of the already-completed path.
 */
package app.coroutines

import app.core.awaitTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class TaskBridgeTest {
  /**
   * The raw continuation goes straight to ConnectivityWrapper.execute, which may return a value at
   * once or the suspended marker and resume the continuation later.
   */
  private suspend fun execute(task: Task<String>, timeoutMillis: Long, onTimeout: (TimeoutCancellationException) -> Unit): Any? =
    suspendCoroutineUninterceptedOrReturn { ConnectivityWrapper.execute(task, timeoutMillis, onTimeout, it) }

  /** TaskCompletionListener, the compiled form of the listener in TasksKt's awaitInternal. */
  private suspend fun <T> Task<T>.viaListener(): T = suspendCancellableCoroutine {
    // The direct executor runs the listener on whichever thread completes the task.
    @Suppress("UNCHECKED_CAST")
    addOnCompleteListener(Executor { r -> r.run() }, TaskCompletionListener(it) as OnCompleteListener<T>)
  }

  @Test
  fun awaitTaskResumesWithResultFailureOrCancellation() = runBlocking {
    // Both ways of awaiting must behave alike for success, failure and cancellation.
    for (await in listOf<suspend (Task<String>) -> String>({ it.awaitTask() }, { it.viaListener() })) {
      val ok = TaskCompletionSource<String>()
      // Runs up to the suspension in await, so the result set below reaches a waiting listener.
      val value = async(start = CoroutineStart.UNDISPATCHED) { await(ok.task) }
      ok.setResult("ok")
      assertEquals("ok", value.await())

      val failing = TaskCompletionSource<String>()
      val failure = async(start = CoroutineStart.UNDISPATCHED) { runCatching { await(failing.task) } }
      failing.setException(IOException("down"))
      assertEquals("down", (failure.await().exceptionOrNull() as IOException).message)

      val cancelled = runCatching { await(Tasks.forCanceled()) }
      // The kotlinx CancellationException is the java.util.concurrent one on the JVM, so this
      // check matches what coroutines throw.
      assertTrue(cancelled.exceptionOrNull() is CancellationException)
    }
  }

  @Test
  fun jobDelegateForwardsAwaitJoinAndState() = runBlocking {
    val source = CompletableDeferred<Int>()
    val view = JobDelegate(source)
    assertTrue(view.isActive)
    val awaited = async(start = CoroutineStart.UNDISPATCHED) { view.await() }
    source.complete(7)
    // join returns only after the wrapped Deferred has completed.
    view.join()
    assertEquals(7, awaited.await())
    assertTrue(view.isCompleted)
    assertEquals(7, view.getCompleted())
    assertFalse(view.isCancelled)
  }

  @Test
  fun executeResumesWithTheTaskResultAfterSuspending() = runBlocking {
    val source = TaskCompletionSource<String>()
    // onTimeout throws, so a timeout would fail the test instead of giving null.
    val result = async(start = CoroutineStart.UNDISPATCHED) { execute(source.task, 10_000) { throw AssertionError("timed out") } }
    source.setResult("v")
    assertEquals("v", result.await())
  }

  @Test
  fun executeGivesNullAndCallsOnTimeoutWhenTheTaskIsLate() = runBlocking {
    var timeout: TimeoutCancellationException? = null
    // With a task that never completes and a 20 ms limit, the result is null and onTimeout
    // receives the timeout exception.
    assertNull(execute(TaskCompletionSource<String>().task, 20) { timeout = it })
    assertNotNull(timeout)
  }
}
