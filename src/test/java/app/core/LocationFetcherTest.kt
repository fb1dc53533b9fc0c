/*
 * Tests LocationFetcher, which works over a fused-provider client and the platform
 * LocationManager. The fused client here is a dynamic proxy: it records each method name and any
 * LocationRequest, and answers every call with a task already completed with null. The platform
 * side is Robolectric's shadow LocationManager, with GPS enabled and the network provider
 * disabled. whileSimulating runs the fetcher on the IO dispatcher while the test thread feeds
 * simulated fixes and drains the main looper, where platform callbacks are delivered.
 */
package app.core

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.start.MainApplication
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationFetcherTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val manager = app.getSystemService(LocationManager::class.java)
    private val gps = LocationManager.GPS_PROVIDER
    /**
     * A thread-safe list, because proxy calls may come from the IO thread while the test thread
     * reads the list.
     */
    private val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val requests = mutableListOf<LocationRequest>()

    /** Play services' fused client, absent here: a plain one that knows no fix and records calls. */
    private val fusedClient = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java),
    ) { _, method, args ->
        calls += method.name
        (args?.firstOrNull() as? LocationRequest)?.let { requests += it }
        // Every proxied method gets the same answer: getLastLocation yields no fix, and requests
        // and removals complete at once.
        Tasks.forResult(null)
    } as FusedLocationProviderClient

    /** The fetcher over the fused client: fresh fixes come from the platform. */
    private val platformFetcher = LocationFetcher(
        object : LocationClient by FusedLocationClientWrapper(fusedClient), FusedProviderClient {},
        PlatformLocationManager(manager),
    )

    @Before
    fun setUp() {
        // Runs before each test: location permission is granted and only GPS is enabled.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(manager).setProviderEnabled(gps, true)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
    }

    /**
     * Longitude is always 13.4, and the timestamp lies ageMs in the past.
     */
    private fun fix(provider: String, lat: Double, ageMs: Long = 0) = Location(provider).apply {
        latitude = lat
        longitude = 13.4
        time = System.currentTimeMillis() - ageMs
    }

    /** Feeds fixes to the platform, once [ready], until [block], run off the main thread, ends. */
    private fun <T> whileSimulating(vararg fixes: Location, ready: () -> Boolean = { true }, block: suspend () -> T): T = runBlocking {
        // The block runs off the test thread, so this loop can keep feeding fixes and idling the
        // looper until the block completes.
        val result = async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            Thread.sleep(50)
            // Fixes are re-sent every 50 ms while ready() is true, so a fetcher may receive the
            // same fix more than once.
            if (ready()) fixes.forEach { shadowOf(manager).simulateLocation(it) }
            // Runs the queued main-looper work, which delivers the simulated fixes to registered
            // listeners.
            shadowOf(Looper.getMainLooper()).idle()
        }
        result.await()
    }

    @Test
    fun currentLocationTakesTheCacheThenTheNewestLastKnown() = runBlocking {
        val fetcher = app.locationFetcher
        shadowOf(manager).setLastKnownLocation(gps, fix(gps, 1.0, 20_000))
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix("passive", 2.0, 5_000))
        // The GPS fix is 20 s old and the passive fix 5 s old; both are within 60 s, and the newer
        // passive one (latitude 2.0) wins.
        assertEquals(2.0, fetcher.getCurrentLocation(60_000, Priority.PRIORITY_HIGH_ACCURACY, 5_000)!!.latitude, 0.0)
        // A newer last-known fix is not asked for while the remembered one is fresh enough.
        shadowOf(manager).setLastKnownLocation(gps, fix(gps, 3.0))
        assertEquals(2.0, fetcher.getCurrentLocation(60_000, Priority.PRIORITY_HIGH_ACCURACY, 5_000)!!.latitude, 0.0)
    }

    @Test
    fun currentLocationFallsBackToAFreshPlatformFix() {
        // At 120 s old, the passive fix is past the 60 s limit, so the fetcher has to get a fresh
        // fix.
        shadowOf(manager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix("passive", 1.0, 120_000))
        // A simulated fix is also the last known one: it comes once the cached ones were looked up.
        val got = whileSimulating(fix(gps, 4.0), ready = { "getLastLocation" in calls }) {
            platformFetcher.getCurrentLocation(60_000, Priority.PRIORITY_HIGH_ACCURACY, 10_000)
        }
        assertEquals(4.0, got!!.latitude, 0.0)
        // The fused client got only the last-location query, so the fresh fix came from the
        // platform.
        assertEquals(listOf("getLastLocation"), calls)
    }

    @Test
    fun currentLocationIsNullOnTimeout() = runBlocking {
        // No fix is simulated, so the 300 ms wait runs out and the result is null.
        assertNull(platformFetcher.getCurrentLocation(60_000, Priority.PRIORITY_HIGH_ACCURACY, 300))
        // The platform request given up on is cancelled, not left running.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
    }

    @Test
    fun locationUpdatesStreamThePlatformFixes() {
        val fetcher = app.locationFetcher
        // take(2) stops collecting after two fixes; here both are the same simulated GPS fix, sent
        // on successive loop steps.
        val got = whileSimulating(fix(gps, 5.0)) { fetcher.locationUpdates(gps, 0, 0f).take(2).toList() }
        assertEquals(listOf(5.0, 5.0), got.map { it.latitude })
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty())
        // A null provider gives a flow that completes with no items.
        assertTrue(runBlocking { fetcher.locationUpdates(null, 0, 0f).toList() }.isEmpty())
    }

    @Test
    fun pendingIntentUpdatesRegisterAndRemove() = runBlocking {
        val pending = PendingIntent.getBroadcast(app, 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
        // Unlike platformFetcher, the wrapper is passed directly, and the registration below goes
        // to both the fused client and the platform.
        val fetcher = LocationFetcher(FusedLocationClientWrapper(fusedClient), PlatformLocationManager(manager))
        val request = NetworkSample(1_000, 0f, Priority.PRIORITY_HIGH_ACCURACY, 500, 0, null, null)
        fetcher.requestUpdates(request, pending, true).await()
        assertEquals(listOf(pending), shadowOf(manager).getLocationUpdatePendingIntents(gps))
        fetcher.removeUpdates(pending).await()
        assertTrue(shadowOf(manager).getLocationUpdatePendingIntents().isEmpty())
        assertEquals(listOf("requestLocationUpdates", "removeLocationUpdates"), calls)
        // The request's 1_000 and 500 arrive as the LocationRequest's update interval and minimum
        // update interval.
        assertEquals(1_000L to 500L, requests.single().run { intervalMillis to minUpdateIntervalMillis })
    }
}
