@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Gf

import kotlinx.coroutines.channels.ProducerScope as q_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class f_2<T>(
  @JvmField val i: Flow<T>,
  context: CoroutineContext,
  capacity: Int,
  onBufferOverflow: BufferOverflow
) : d_2<T>(context, capacity, onBufferOverflow) {

  override suspend fun collect(collector: FlowCollector<T>) {
    // The shortcut paths apply only when g is -3. Otherwise collection always goes through
    // super.collect.
    if (g == -3) {
      val collectContext = coroutineContext
      val newContext = collectContext.newCoroutineContext(f)
      // Unchanged context: collect directly in the caller's coroutine.
      if (newContext == collectContext)
        return q(collector)
      // Same interceptor but a different context: no dispatch is needed, only the new context is
      // installed.
      if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
        return p(collector, newContext)
      }
    }
    super.collect(collector)
  }

  abstract suspend fun q(collector: FlowCollector<T>)

  override suspend fun g(scope: q_2<T>) =
    q(v_2(scope))

  suspend fun p(collector: FlowCollector<T>, newContext: CoroutineContext) =
    newContext.b(
      collector.a(coroutineContext)
    ) {
      q(it)
    }

  override fun toString(): String = "$i -> ${super.toString()}"
}
