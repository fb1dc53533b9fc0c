/*
 * Fused location calls, each returning a Play-services Task that the caller awaits or listens on.
 */
package app.core

import android.app.PendingIntent
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task

/**
 * The fused location calls the library makes, with requests given as [NetworkSample].
 */
interface LocationClient {
    /**
     * The token lets the caller cancel a pending fix request.
     */
    fun getCurrentLocation(priority: Int, token: CancellationToken): Task<Location>

    fun getLastLocation(): Task<Location>

    /**
     * The two overloads remove updates registered either by callback or by PendingIntent; each
     * needs the same object used to register.
     */
    fun removeLocationUpdates(callback: LocationCallback): Task<Void>

    fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void>

    fun requestLocationUpdates(sample: NetworkSample, pendingIntent: PendingIntent): Task<Void>

    /**
     * Callbacks run on the given looper's thread.
     */
    fun requestLocationUpdatesWithCallback(sample: NetworkSample, callback: LocationCallback, looper: Looper): Task<Void>
}
