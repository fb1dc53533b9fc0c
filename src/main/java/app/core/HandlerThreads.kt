package app.core

import android.os.HandlerThread

fun startThreadWithHandler(
    onUncaught: (Throwable) -> Boolean = { false },
): HandlerThread {
    // The nanosecond clock value is used only to name the thread.
    return HandlerThread(System.nanoTime().toString()).apply {
        // Errors for which onUncaught returns false go on to the default (crash) handler; the
        // default passes every error on.
        uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            if (!onUncaught(e)) {
                Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(t, e)
            }
        }

        start()
    }
}
