/*
 * Implements the location client interfaces by calling the fused location provider client through
 * reflection. provider is fetched once, lazily, from the static getFusedLocationProviderClient.
 * Each request method packs its arguments into a map from argument to parameter type and passes it
 * to callProviderMethod. callProviderMethod finds the method by name and those types and invokes
 * it on provider. The LocationRequest objects these calls need are built from a NetworkSample by
 * createLocationRequest.
 */
package app.core

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import de.geo.truth.MissingDependencyException

class FusedLocationSource(
    private val context: Context,
) : LocationClient, FusedProviderClient {
    // Looked up by reflection so the location library is only touched when used
    val provider: Any? by lazy {
        // The method is static, so invoke gets a null receiver.
        LocationServices::class.java
            .getDeclaredMethod("getFusedLocationProviderClient", Context::class.java)
            .invoke(null, context)
    }

    val providerClass: Class<*> by lazy {
        FusedLocationProviderClient::class.java
    }

    override fun requestLocationUpdatesWithCallback(
        sample: NetworkSample,
        callback: LocationCallback,
        looper: Looper,
    ): Task<Void> = callProviderMethod(
        "requestLocationUpdates",
        mapOf(
            toLocationRequest(sample) to LocationRequest::class.java,
            callback to LocationCallback::class.java,
            looper to Looper::class.java,
        ),
    )

    override fun requestLocationUpdates(sample: NetworkSample, pendingIntent: PendingIntent): Task<Void> =
        callProviderMethod(
            "requestLocationUpdates",
            mapOf(
                toLocationRequest(sample) to LocationRequest::class.java,
                pendingIntent to PendingIntent::class.java,
            ),
        )

    override fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> = callProviderMethod(
        "removeLocationUpdates",
        mapOf(pendingIntent to PendingIntent::class.java),
    )

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = callProviderMethod(
        "removeLocationUpdates",
        mapOf(callback to LocationCallback::class.java),
    )

    /**
     * priority goes into the map boxed but is looked up with Int::class.java, the primitive int
     * type; invoke unboxes it.
     */
    override fun getCurrentLocation(
        priority: Int,
        token: CancellationToken,
    ): Task<Location> = callProviderMethod(
        "getCurrentLocation",
        mapOf(
            priority to Int::class.java,
            token to CancellationToken::class.java,
        ),
    )

    override fun getLastLocation(): Task<Location> = callProviderMethod(
        "getLastLocation",
        mapOf(),
    )

    /**
     * Keys are the argument values and values their parameter types, and mapOf keeps insertion
     * order, so arguments and types line up by position. Two equal argument values would share one
     * entry and leave one argument out. getDeclaredMethod finds only methods declared on
     * FusedLocationProviderClient itself, not inherited ones.
     */
    fun <T> callProviderMethod(methodName: String, map: Map<Any, Class<*>>): Task<T> {
        // An empty map means a method with no arguments, such as getLastLocation.
        val result = if (map.isEmpty()) {
            providerClass
                .getDeclaredMethod(methodName)
                .invoke(provider)
        } else {
            providerClass
                .getDeclaredMethod(
                    methodName,
                    *map.values.toTypedArray(),
                )
                .invoke(provider, *map.keys.toTypedArray())
        }

        // A result that is not a Task comes back as a failed Task; exceptions thrown by invoke
        // reach the caller.
        @Suppress("UNCHECKED_CAST")
        return runCatching { result as Task<T> }
            .fold(
                onSuccess = { it },
                onFailure = { Tasks.forException<T>(Exception(it)) },
            )
    }

    fun toLocationRequest(sample: NetworkSample): LocationRequest = createLocationRequest(sample)

    companion object {
        // durationMs and maxUpdates are optional; when either is null its setter is skipped and
        // the request keeps its default.
        fun createLocationRequest(sample: NetworkSample): LocationRequest = try {
            with(
                LocationRequest.create(),
            ) {
                setInterval(sample.intervalMs)
                setSmallestDisplacement(sample.minDistanceMeters)
                setPriority(sample.priority)
                setFastestInterval(sample.minIntervalMs)
                setMaxWaitTime(sample.maxWaitMs)
                sample.durationMs?.let { setExpirationDuration(it) }
                sample.maxUpdates?.let { setNumUpdates(it) }
                this
            }
        } catch (e: ClassNotFoundException) {
            throw MissingDependencyException(e)
        }
    }
}
