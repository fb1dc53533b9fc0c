package Gf

import kotlinx.coroutines.flow.FlowCollector

/** A collector that drops every value. */
object NopCollector : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) = Unit
}
