package app.core

/**
 * Milliseconds from this time to [now]; positive for a time in the past.
 */
@JvmOverloads
fun Long.diffMillis(now: Long = System.currentTimeMillis()): Long = now - this
