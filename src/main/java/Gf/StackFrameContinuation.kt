package Gf

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Resumes [uCont] but reports [context] as its own, so the block runs in that context. */
class StackFrameContinuation<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T> {
  override fun resumeWith(result: Result<T>) = uCont.resumeWith(result)
}
