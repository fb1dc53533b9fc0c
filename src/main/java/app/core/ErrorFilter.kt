package app.core

/**
 * Tells which errors a [CoroutineRunner] may swallow (true) rather than rethrow.
 */
interface ErrorFilter {
    fun shouldRetry(e: Throwable): Boolean
}
