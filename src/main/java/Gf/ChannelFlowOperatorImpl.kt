/*
 * Concrete operator whose flowCollect just collects the wrapped upstream flow, so any buffering or
 * context change comes only from the ChannelFlow settings it was built with.
 */
package Gf

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelFlowOperatorImpl<T>(
  flow: Flow<T>,
  context: CoroutineContext = EmptyCoroutineContext,
  capacity: Int = -3,
  onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T>(flow, context, capacity, onBufferOverflow) {

  /**
   * A copy keeps the same upstream flow and changes only context, capacity and overflow.
   */
  override fun create(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
  ): ChannelFlow<T> = ChannelFlowOperatorImpl(flow, context, capacity, onBufferOverflow)

  /**
   * Stripping channel operators gives back the bare upstream, because this class adds nothing of
   * its own besides those channel settings.
   */
  override fun dropChannelOperators(): Flow<T> = flow

  override suspend fun flowCollect(collector: FlowCollector<T>) {
    flow.collect(collector)
  }
}
