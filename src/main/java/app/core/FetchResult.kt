package app.core

/**
 * Outcome of a server call: the verified body, or the error.
 */
sealed class FetchResult {
    data class Success(val value: String?) : FetchResult()

    data class Failure(val error: Throwable) : FetchResult()
}
