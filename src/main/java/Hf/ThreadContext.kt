package Hf

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Installs and restores the thread-local state of a context's [ThreadContextElement]s. */
object ThreadContext {
  /** The number of thread-context elements in [context]. */
  fun threadContextElements(context: CoroutineContext): Any? = context.fold(0) { n, e -> if (e is ThreadContextElement<*>) n + 1 else n }

  /** Installs the elements of [context] on this thread; returns their previous states, or null when there are none. */
  @Suppress("UNCHECKED_CAST")
  fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? {
    if (countOrElement == 0) return null
    return context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { states, e ->
      if (e is ThreadContextElement<*>) (e as ThreadContextElement<Any?>).let { states.add(it to it.updateThreadContext(context)) }
      states
    }
  }

  /** Puts back the states that [updateThreadContext] returned, last installed first. */
  @Suppress("UNCHECKED_CAST")
  fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    (oldState as? List<Pair<ThreadContextElement<Any?>, Any?>>)?.asReversed()?.forEach { (e, s) -> e.restoreThreadContext(context, s) }
  }
}
