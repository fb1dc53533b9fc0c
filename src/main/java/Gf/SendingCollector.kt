package Gf

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/** Sends every emitted value into [channel]. */
class SendingCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
  override suspend fun emit(value: T) = channel.send(value)
}
