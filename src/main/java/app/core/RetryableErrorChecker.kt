package app.core

import java.io.IOException
import java.util.concurrent.TimeoutException

/**
 * Tells passing errors (I/O, timeouts, a location permission not granted yet) from real faults,
 * looking through the causes.
 */
class RetryableErrorChecker {
    fun isRetryable(e: Throwable): Boolean =
        generateSequence(e) { it.cause }.take(10).any {
            it is IOException || it is TimeoutException || it is SecurityException
        }

    fun shouldSuppress(e: Throwable): Boolean = isRetryable(e)
}
