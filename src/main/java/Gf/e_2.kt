@file:JvmName("e_2")

package Gf

import Hf.I_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@PublishedApi
internal fun <T> FlowCollector<T>.a(context: CoroutineContext): FlowCollector<T> =
  d(context)

// Runs the block without dispatching, with the thread context of this context installed.
internal suspend fun <T, V> CoroutineContext.b(
  value: V,
  countOrElement: Any? = I_2.b(this),
  block: suspend (V) -> T
): T {
  val newContext = this
  // Starts the block on the current thread without dispatching. The previous thread context is put
  // back as soon as the block returns, suspends or throws.
  return suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = I_2.c(newContext, countOrElement)
    try {
      block.startCoroutineUninterceptedOrReturn(value, w_2(continuation, newContext))
    } finally {
      I_2.a(newContext, oldValue)
    }
  }
}

@PublishedApi
internal fun <T> FlowCollector<T>.d(context: CoroutineContext): FlowCollector<T> =
  when (this) {
    is v_2, is q_2 -> this
    else -> y_2(this, context)
  }
