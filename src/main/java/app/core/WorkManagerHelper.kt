/*
 * Gets the WorkManager singleton without throwing. The one-shot lookup maps the
 * IllegalStateException raised before initialization to null, and awaitWorkManager retries that
 * lookup until it succeeds or times out.
 */
package app.core

import android.content.Context
import androidx.work.WorkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

fun getWorkManagerOrNull(context: Context): WorkManager? = try {
    WorkManager.getInstance(context)
} catch (_: IllegalStateException) {
    null
}

// Polls every stepMs until WorkManager is initialized or timeoutMs has passed.
suspend fun awaitWorkManager(
    context: Context,
    timeoutMs: Long,
    stepMs: Long
): WorkManager? {
    // Returns at once when WorkManager is already available, without starting a timeout.
    getWorkManagerOrNull(context)?.let { return it }
    var result: WorkManager? = null
    withTimeoutOrNull(timeoutMs) {
        while (isActive) {
            val wm = getWorkManagerOrNull(context)
            if (wm != null) {
                result = wm
                break
            }
            delay(stepMs)
        }
    }
    // This is null when the timeout elapses first, and a timeout of zero or less skips polling
    // entirely.
    return result
}
