/*
 * Each emit calls the downstream collector under emitContext's thread-context elements, on the
 * current thread.
 */
package Gf

import Hf.ThreadContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** Emits into [downstream] in [emitContext], switched to without dispatching. */
class UndispatchedContextCollector<T>(private val downstream: FlowCollector<T>, private val emitContext: CoroutineContext) : FlowCollector<T> {
  /**
   * Counted once here, so each emit does not fold the context again.
   */
  private val countOrElement = ThreadContext.threadContextElements(emitContext)

  override suspend fun emit(value: T) = emitContext.withContextUndispatched(value, countOrElement) { downstream.emit(it) }
}
