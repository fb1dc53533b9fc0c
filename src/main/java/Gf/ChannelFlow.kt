/*
 * Runs a producer coroutine and relays its values to the collector through a channel. collect
 * makes the channel, launches collectTo in context on a Producer that is both that coroutine's
 * scope and the channel's send side, and then emits from the channel downstream until the channel
 * closes.
 */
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
 * A flow that runs its producer [collectTo] in [context] and hands the values on through a channel of
 * [capacity] (-3: the default buffer) with the given overflow policy.
 */
abstract class ChannelFlow<T>(
  @JvmField val context: CoroutineContext,
  @JvmField val capacity: Int,
  @JvmField val onBufferOverflow: BufferOverflow
) : Flow<T> {

  abstract suspend fun collectTo(scope: ProducerScope<T>)

  abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T>

  open fun dropChannelOperators(): Flow<T>? = null

  override suspend fun collect(collector: FlowCollector<T>) = coroutineScope {
    // Any capacity other than -3 is passed to Channel unchanged.
    val channel = Channel<T>(if (capacity == -3) Channel.BUFFERED else capacity, onBufferOverflow)
    // Closing with the completion cause ends emitAll normally on success and rethrows a producer
    // failure to the collector.
    launch(context) { collectTo(Producer(this, channel)) }.invokeOnCompletion { channel.close(it) }
    collector.emitAll(channel)
  }

  override fun toString(): String = "${javaClass.simpleName}[context=$context, capacity=$capacity, onBufferOverflow=$onBufferOverflow]"

  private class Producer<T>(scope: CoroutineScope, override val channel: SendChannel<T>) :
    ProducerScope<T>, CoroutineScope by scope, SendChannel<T> by channel
}
