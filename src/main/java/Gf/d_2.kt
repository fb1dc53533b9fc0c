package Gf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * A flow that runs its producer [g] in context [f] and hands the values on through a channel of
 * capacity [g] (-3: the default buffer) with the given overflow policy.
 */
abstract class d_2<T>(
  @JvmField val f: CoroutineContext,
  @JvmField val g: Int,
  @JvmField val e: BufferOverflow
) : Flow<T> {

  abstract suspend fun g(scope: ProducerScope<T>)

  abstract fun h(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): d_2<T>

  open fun j(): Flow<T>? = null

  override suspend fun collect(collector: FlowCollector<T>) = coroutineScope {
    val channel = Channel<T>(if (g == -3) Channel.BUFFERED else g, e)
    launch(f) { g(Producer(this, channel)) }.invokeOnCompletion { channel.close(it) }
    collector.emitAll(channel)
  }

  override fun toString(): String = "${javaClass.simpleName}[context=$f, capacity=$g, onBufferOverflow=$e]"

  private class Producer<T>(scope: CoroutineScope, override val channel: SendChannel<T>) :
    ProducerScope<T>, CoroutineScope by scope, SendChannel<T> by channel
}
