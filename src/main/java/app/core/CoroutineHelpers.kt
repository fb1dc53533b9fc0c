package app.core

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Ends the flow quietly on SecurityException. Every other error still reaches the collector.
 */
fun <T> Flow<T>.ignoreSecurityExceptions(): Flow<T> {
    return catch { error ->
        // Rethrow everything except SecurityException
        if (error !is SecurityException) throw error
    }
}

// Suspends until the channel is closed, then runs block and reports any failure to onError
suspend fun runCatchingInScope(
    scope: ProducerScope<*>,
    onError: (Throwable) -> Unit = {},
    block: () -> Unit = {}
) {
    // block runs only once the channel closes or the scope is cancelled. Its failures never
    // propagate, and the default onError drops them.
    scope.awaitClose {
        runCatching {
            block()
        }.onFailure { throwable ->
            onError(throwable)
        }
    }
}
