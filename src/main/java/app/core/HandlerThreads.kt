package app.core

import android.os.HandlerThread

fun startThreadWithHandler(
    onUncaught: (Throwable) -> Boolean = { false },
): HandlerThread {
    // The nanosecond clock value is used only to name the thread.
    val normalizedName = System.nanoTime().toString()

    return HandlerThread(normalizedName).apply {
        // Errors for which onUncaught returns false are rethrown; the default rethrows every
        // error.
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e ->
            if (!onUncaught(e)) {
                throw e
            }
        }

        start()
    }
}
