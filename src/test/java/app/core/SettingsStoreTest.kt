/*
 * Tests the app's settings store and the refresh policy that reads it. The store holds the enabled
 * flag, a saved SettingsConfig and a last time for each Priority, all starting empty, as the first
 * asserts show. The policy reports settings as due when missing or expired, and each priority as
 * due by its own stored time. A JSON round trip of ConnectionInfo is checked too.
 */
package app.core

import app.start.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val store = app.settingsStore
    /**
     * Taken once per test instance, so all stored times are offsets from the same moment.
     */
    private val now = System.currentTimeMillis()

    @Test
    fun storeKeepsSettingsLastTimesAndTheEnabledFlag() {
        assertNull(store.getEnabled())
        // The setter reports success with true.
        assertTrue(store.setEnabled(false))
        assertEquals(false, store.getEnabled())

        assertNull(store.getSettings())
        val settings = SettingsConfig(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8, 9f, 10L, 11L, true, 12L, true)
        assertTrue(store.saveSettings(settings))
        assertEquals(settings, store.getSettings())

        // Last times are kept per priority: setting Urgent leaves Standard unset.
        assertNull(store.getLastTime(Priority.Urgent))
        store.updateLastTime(42L, Priority.Urgent)
        assertEquals(42L, store.getLastTime(Priority.Urgent))
        assertNull(store.getLastTime(Priority.Standard))
    }

    @Test
    fun policyIsDuePerPriorityAndForExpiredSettings() {
        val policy = app.refreshPolicy
        val config = SettingsConfig.createEmpty()
        // With no saved settings, a refresh is due.
        assertTrue(policy.shouldRefreshSettings())
        store.saveSettings(config)
        assertFalse(policy.shouldRefreshSettings())
        // A timestamp 1 ms older than now minus expiryMillis makes the settings due again.
        store.saveSettings(config.copy(timestampMillis = now - config.expiryMillis - 1))
        assertTrue(policy.shouldRefreshSettings())

        // A priority with no stored time is due.
        assertTrue(policy.shouldRefresh(Priority.Urgent))
        store.updateLastTime(now, Priority.Urgent)
        store.updateLastTime(now - config.minIntervalMillis - 1_000, Priority.Background)
        store.updateLastTime(now - config.minIntervalMillis - 1_000, Priority.Standard)
        assertFalse(policy.shouldRefresh(Priority.Urgent))
        // Background and Standard have the same age, minIntervalMillis plus 1 s, yet only
        // Background is due, so Standard is held to a longer wait than minIntervalMillis.
        assertTrue(policy.shouldRefresh(Priority.Background))
        assertFalse(policy.shouldRefresh(Priority.Standard))
    }

    @Test
    fun connectionInfoJsonRoundTrip() {
        val info = ConnectionInfo("DE", "BE", "Berlin", "10115", 1, 1234L)
        assertEquals(info, GeoDataJsonKt.parseConnectionInfo(GeoDataJsonKt.toJson(info).toString()))
        // Empty text parses to null instead of throwing.
        assertNull(GeoDataJsonKt.parseConnectionInfo(""))
    }
}
