package app.core

/**
 * Shared [CoroutineRunner] instance across components.
 */
val runner: CoroutineRunner by lazy { CoroutineRunner() }
