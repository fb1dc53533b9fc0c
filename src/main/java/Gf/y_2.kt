package Gf

import Hf.I_2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Emits into [downstream] in [emitContext], switched to without dispatching. */
class y_2<T>(private val downstream: FlowCollector<T>, private val emitContext: CoroutineContext) : FlowCollector<T> {
  private val countOrElement = I_2.b(emitContext)

  override suspend fun emit(value: T) = emitContext.b(value, countOrElement) { downstream.emit(it) }
}
