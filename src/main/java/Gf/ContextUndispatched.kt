/*
 * Runs a suspend block in another coroutine context without dispatching. withContextUndispatched
 * installs that context's thread-context elements, starts the block on the current thread under a
 * continuation that reports the new context, and then restores the thread's previous state.
 * Sending and no-op collectors are returned without wrapping.
 */
@file:JvmName("ContextUndispatched")

package Gf

import Hf.ThreadContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@PublishedApi
internal fun <T> FlowCollector<T>.withUndispatchedContextCollector(context: CoroutineContext): FlowCollector<T> =
  asUndispatchedContextCollector(context)

// Runs the block without dispatching, with the thread context of this context installed.
internal suspend fun <T, V> CoroutineContext.withContextUndispatched(
  value: V,
  countOrElement: Any? = ThreadContext.threadContextElements(this),
  block: suspend (V) -> T
): T {
  val newContext = this
  return suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = ThreadContext.updateThreadContext(newContext, countOrElement)
    try {
      // Returns the block's value or COROUTINE_SUSPENDED; after a suspension,
      // StackFrameContinuation resumes the caller.
      block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, newContext))
    } finally {
      // Runs when the block returns, throws or suspends, so this thread gets its old state back.
      ThreadContext.restoreThreadContext(newContext, oldValue)
    }
  }
}

@PublishedApi
internal fun <T> FlowCollector<T>.asUndispatchedContextCollector(context: CoroutineContext): FlowCollector<T> =
  when (this) {
    is SendingCollector, is NopCollector -> this
    else -> UndispatchedContextCollector(this, context)
  }
