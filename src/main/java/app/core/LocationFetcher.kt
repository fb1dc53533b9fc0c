/*
 * Finds a device location by trying cached fixes first and only then requesting a fresh one, and
 * it also opens location update streams and registers or removes pending-intent updates.
 * getCurrentLocation checks three caches in turn: the stored lastLocation, the newest last-known
 * fix across platform providers, and the client's last location. Each is filtered by maxAgeMs
 * through getFreshLocation, and only when all three miss does it request a current fix. Whether
 * client is a FusedProviderClient decides the path: with it, fresh fixes and pending-intent
 * updates go through platform providers, and client-based streams are empty. Every fix found is
 * passed to rememberNewest, so lastLocation keeps the most recent one by time.
 */
package app.core

import android.app.PendingIntent
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * @brief Thin wrapper around Fused + Android LocationManager.
 */
class LocationFetcher(
    private val client: LocationClient,
    private val locationManager: LocationManagerApi
) : LocationSource {
    /**
     * Fixed once at construction and checked by most request paths to choose between platform
     * providers and the client.
     */
    private val isFused = client is FusedProviderClient

    /**
     * Read and written from coroutines and callback threads; it is updated only through
     * rememberNewest.
     */
    @Volatile
    private var lastLocation: Location? = null
    private val helper by lazy { RetryableErrorChecker() }
    /**
     * The handler thread starts on first use, so no thread exists until an update stream or
     * callback registration needs a looper.
     */
    private val looper by lazy { startThreadWithHandler(helper::shouldSuppress).looper }
    /**
     * Single thread that receives platform getCurrentLocation results on Android R and later.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    override suspend fun getCurrentLocation(
        maxAgeMs: Long,
        mode: Int,
        timeoutMs: Long
    ): Location? {
        // Bounds the whole cache-then-fresh lookup; when timeoutMs runs out the result is null
        // rather than an exception. A SecurityException from a missing permission also becomes
        // null.
        return withTimeoutOrNull(timeoutMs) {
            try {
                fetchLastCachedLocation(maxAgeMs) ?: fetchCurrentLocation(mode, maxAgeMs)
            } catch (e: SecurityException) {
                null
            }
        }
    }

    /**
     * Streams location batches from the location client; empty when the fused provider client is used.
     */
    fun requestLocationUpdates(request: NetworkSample): Flow<List<Location>> {
        // The fused path never streams batches from the client, so collectors complete at once.
        if (isFused) return emptyFlow()
        return callbackFlow {
            val callback = LocationUtilsKt.createLocationCallback { locations ->
                trySend(locations)
            }
            // If registration fails, the flow closes with that exception, so the collector
            // receives the error instead of waiting forever.
            runCatching {
                client.requestLocationUpdatesWithCallback(request, callback, looper).awaitTask()
            }.exceptionOrNull()?.let { close(it) }
            // The listener removal is handed to runCatchingInScope with the flow's scope.
            runCatchingInScope(this) { client.removeLocationUpdates(callback) }
        }
    }

    /**
     * Streams location updates of a single platform provider; empty when no provider is given.
     */
    fun locationUpdates(provider: String?, minTimeMs: Long, minDistanceM: Float): Flow<Location> {
        if (provider == null) return emptyFlow()
        return callbackFlow {
            val listener = LocationUtilsKt.createLocationListener { location ->
                trySend(location)
            }
            runCatching {
                locationManager.requestLocationUpdates(provider, minTimeMs, minDistanceM, listener, looper)
            }.exceptionOrNull()?.let { close(it) }
            runCatchingInScope(this) { locationManager.removeUpdates(listener) }
        }
    }

    /**
     * Returns the most recent cached location from the location client.
     */
    suspend fun getLastLocation(timeoutMs: Long): Location? =
        client.getLastLocation().awaitOrTimeout(timeoutMs)

    /**
     * Fetches a current location from the platform provider matching [mode].
     */
    suspend fun requestCurrentLocation(mode: Int): Location? {
        val provider = resolveProvider(mode) ?: return null
        val out = CompletableDeferred<Location?>()
        val cancel = CancellationSignal().apply {
            setOnCancelListener { out.complete(null) }
        }
        // On R and later the platform one-shot request is used. On older versions it takes the
        // first item of an update stream with zero interval and distance, and first() ends that
        // collection after one fix.
        if (BuildVersion.isAtLeastR()) {
            locationManager.getCurrentLocation(provider, cancel, executor) {
                out.complete(it)
            }
        } else {
            out.complete(locationUpdates(provider, 0L, 0f).first())
        }
        // The signal is cancelled once the caller stops waiting, so the platform request ends too.
        val loc = try { out.await() } finally { cancel.cancel() }
        // Stores the fix so the next call can be answered from the cache.
        rememberLocation(loc)
        return loc
    }

    /**
     * Registers location updates for a pending intent.
     */
    override fun requestUpdates(request: NetworkSample, pending: PendingIntent, registerBacklog: Boolean): Deferred<Void?> {
        // The fused path registers the intent with a platform provider and returns an already
        // completed result. The other path registers through the client, and also through a
        // platform provider when registerBacklog is set.
        return if (isFused) {
            requestUpdates(request, pending)
            CompletableDeferred<Void?>(value = null)
        } else {
            if (registerBacklog) requestUpdates(request, pending)
            client.requestLocationUpdates(request, pending).await()
        }
    }

    /**
     * Requests updates via provider manager directly, used by Fused intents.
     */
    private fun requestUpdates(request: NetworkSample, pending: PendingIntent, provider: String? = null) {
        // A missing or disabled provider falls back to one resolved from request.priority. Calls in
        // this class pass no provider, so it is always resolved.
        val chosen = if (provider == null || !locationManager.isProviderEnabled(provider)) {
            resolveProvider(request.priority)
        } else {
            provider
        }
        // When no enabled provider matches the priority, nothing is registered and no error is
        // raised.
        if (chosen.isNullOrBlank()) return
        locationManager.requestLocationUpdates(chosen, request.intervalMs, request.minDistanceMeters, pending)
    }

    override fun removeUpdates(pending: PendingIntent): Deferred<Void?> {
        // Failures from the platform removal are ignored; only the client's removal result reaches
        // the caller.
        runCatching { locationManager.removeUpdates(pending) }
        return client.removeLocationUpdates(pending).await()
    }

    /**
     * Requests a fresh location through the location client; not used with the fused provider client.
     */
    private suspend fun requestFreshLocation(mode: Int, maxAgeMs: Long?): Location? {
        if (isFused) return null
        // Before Android S it asks for a single update with createRequest and keeps the newest fix
        // of the first batch by time.
        if (!BuildVersion.isAtLeastS()) {
            return requestLocationUpdates(createRequest(mode, maxAgeMs)).first()?.maxByOrNull { it.time }
        }
        return try {
            val cancellationSource = CancellationTokenSource()
            val task = client.getCurrentLocation(mode, cancellationSource.token)
            task.awaitCancellable(cancellationSource)
        } catch (e: SecurityException) {
            null
        }
    }

    /**
     * Providers are tried in a fixed preference order and the first enabled one wins. Example:
     * PRIORITY_HIGH_ACCURACY with fused disabled and GPS enabled yields GPS_PROVIDER. An
     * unrecognised priority yields null.
     */
    private fun resolveProvider(priority: Int): String? = when (priority) {
        Priority.PRIORITY_HIGH_ACCURACY -> when {
            locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER) -> LocationManager.FUSED_PROVIDER
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
            else -> null
        }
        Priority.PRIORITY_BALANCED_POWER_ACCURACY, Priority.PRIORITY_LOW_POWER -> when {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
            else -> null
        }
        Priority.PRIORITY_PASSIVE -> when {
            locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
            else -> null
        }
        else -> null
    }

    /**
     * Describes a one-shot request: one update, zero interval and distance, and maxAgeMs passed as
     * durationMs.
     */
    private fun createRequest(priority: Int, maxAgeMs: Long?): NetworkSample = NetworkSample(
        intervalMs = 0L,
        minDistanceMeters = 0f,
        priority = priority,
        minIntervalMs = 0L,
        maxWaitMs = 0L,
        maxUpdates = 1,
        durationMs = maxAgeMs,
    )

    /**
     * [mode] is used as a Priority value by both paths.
     */
    private suspend fun fetchCurrentLocation(mode: Int, maxAgeMs: Long?): Location? {
        val current = if (isFused) {
            requestCurrentLocation(mode)
        } else {
            requestFreshLocation(mode, maxAgeMs)
        }
        // On the fused path requestCurrentLocation has already stored this fix, and storing it
        // again changes nothing because its time is not greater.
        rememberLocation(current)
        return current
    }

    /**
     * Checks the cheapest source first. A provider fix is used only if getFreshLocation accepts it
     * for maxAgeMs; otherwise the client's last location is tried.
     */
    private suspend fun fetchLastCachedLocation(maxAgeMs: Long): Location? {
        val fromCache = lastLocation?.let { LocationUtilsKt.getFreshLocation(it, maxAgeMs) }
        if (fromCache != null) {
            return fromCache
        }
        val newest = newestProviderLocation()
        if (newest != null) {
            val fresh = LocationUtilsKt.getFreshLocation(newest, maxAgeMs)
            if (fresh != null) {
                rememberNewest(listOfNotNull(fresh))
                return fresh
            }
        }
        // maxAgeMs serves here both as the timeout for getLastLocation and as the freshness limit.
        val fused = getLastLocation(maxAgeMs)?.let { LocationUtilsKt.getFreshLocation(it, maxAgeMs) }
        rememberNewest(listOfNotNull(fused))
        return fused
    }

    /**
     * FUSED_PROVIDER is added even when getAllProviders omits it, and distinct drops the duplicate
     * when it is listed. A failing provider is skipped, and a failure of the whole query gives an
     * empty list.
     */
    private fun providerLocations(): List<Location> =
        runCatching {
            (locationManager.getAllProviders() ?: emptyList())
                .plus(LocationManager.FUSED_PROVIDER)
                .distinct()
                .mapNotNull { provider ->
                    runCatching { locationManager.getLastKnownLocation(provider) }.getOrNull()
                }
        }.getOrNull() ?: emptyList()

    private fun newestProviderLocation(): Location? =
        providerLocations().maxByOrNull { it.time }

    private fun rememberLocation(location: Location?) {
        rememberNewest(listOfNotNull(location))
    }

    // Stores the newest of the given locations unless the stored one is at least as recent.
    private fun rememberNewest(locations: List<Location>) {
        // Example: with a stored time of 1000, a new fix at 1000 leaves the stored one in place,
        // while a fix at 1500 replaces it.
        val newest = locations.maxByOrNull { it.time } ?: return
        val current = lastLocation
        if (current == null || newest.time > current.time) {
            lastLocation = newest
        }
    }
}
