/*
 * Wraps an upstream flow in a channel-based flow and leaves to subclasses, through flowCollect,
 * how that upstream is collected. collect can call flowCollect directly in the caller's context.
 * It can also run flowCollect undispatched in a merged context that keeps the caller's
 * interceptor. Otherwise it falls back to super.collect, whose channel path reaches flowCollect
 * again through collectTo, with a SendingCollector feeding the producer scope.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package Gf

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowOperator<T>(
  @JvmField val flow: Flow<T>,
  context: CoroutineContext,
  capacity: Int,
  onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

  override suspend fun collect(collector: FlowCollector<T>) {
    // The shortcut paths apply only when capacity is -3. Otherwise collection always goes through
    // super.collect.
    if (capacity == -3) {
      val collectContext = coroutineContext
      val newContext = collectContext.newCoroutineContext(context)
      if (newContext == collectContext)
        return flowCollect(collector)
      // With the same interceptor no thread switch is needed, so only the other context elements
      // change and flowCollect runs without a channel.
      if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
        return collectWithContextUndispatched(collector, newContext)
      }
    }
    super.collect(collector)
  }

  abstract suspend fun flowCollect(collector: FlowCollector<T>)

  override suspend fun collectTo(scope: ProducerScope<T>) =
    flowCollect(SendingCollector(scope))

  suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) =
    newContext.withContextUndispatched(
      collector.withUndispatchedContextCollector(coroutineContext)
    ) {
      flowCollect(it)
    }

  override fun toString(): String = "$flow -> ${super.toString()}"
}
