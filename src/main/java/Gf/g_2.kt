package Gf

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class g_2<T>(
  flow: Flow<T>,
  context: CoroutineContext = EmptyCoroutineContext,
  capacity: Int = -3,
  onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : f_2<T>(flow, context, capacity, onBufferOverflow) {

  /**
   * A copy keeps the same upstream i and changes only context, capacity and overflow.
   */
  override fun h(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
  ): d_2<T> = g_2(i, context, capacity, onBufferOverflow)

  override fun j(): Flow<T> = i

  override suspend fun q(collector: FlowCollector<T>) {
    // Collects the upstream straight into the collector, with no buffering here.
    i.collect(collector)
  }
}
