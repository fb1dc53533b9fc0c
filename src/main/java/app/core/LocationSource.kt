/*
 * Suspending and Deferred-based access to current fixes and PendingIntent updates.
 */
package app.core

import android.app.PendingIntent
import android.location.Location
import kotlinx.coroutines.Deferred

/**
 * Current fixes and pending-intent updates.
 */
interface LocationSource {
    suspend fun getCurrentLocation(maxAgeMs: Long, mode: Int, timeoutMs: Long): Location?

    fun requestUpdates(request: NetworkSample, pending: PendingIntent, registerBacklog: Boolean): Deferred<Void?>

    /**
     * Needs the same PendingIntent passed to requestUpdates.
     */
    fun removeUpdates(pending: PendingIntent): Deferred<Void?>
}
