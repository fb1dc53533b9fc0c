/*
 * Checks that ConfigRepositoryImpl persists through SdkDatabase, which is backed by the
 * "sdk_database" preferences. A config saved by one repository is read back by a fresh one. Stored
 * text that does not parse leaves the repository on fallback values and clears the bad entry.
 */
package app.connectivity

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedConfigIsReadBackByANewRepository() {
        val database = SdkDatabase(app)
        // A fresh store holds no config, so it is not usable.
        assertFalse(ConfigRepositoryImpl(database).isConfigUsable())
        val override = DefaultValues(mapOf("timeout" to "5"))
        val config = Config(
            "2024-01-01", 3, 7, "hash", "cohort", DefaultValues(mapOf("timeout" to "1")),
            TaskConfig(
                CrossTaskDelays(listOf(CrossTaskDelay("UDP", 500))),
                listOf(TaskItemConfig("UDP", override), TaskItemConfig("LATENCY")), false
            )
        )
        ConfigRepositoryImpl(database).saveConfig(ConfigParseResult.Success(config))

        val reread = ConfigRepositoryImpl(SdkDatabase(app))
        assertEquals(config, reread.getConfig())
        // UDP has its own defaults; LATENCY, listed without any, falls back to the config-wide
        // defaults.
        assertEquals(override, reread.getConfigForTask("UDP").defaults)
        assertEquals(config.defaults, reread.getConfigForTask("LATENCY").defaults)
        assertTrue(reread.hasTask("LATENCY"))
        assertFalse(reread.hasTask("VIDEO"))
        assertTrue(reread.isConfigUsable())
        assertTrue(reread.hasConfigId())
    }

    @Test
    fun storedTextThatDoesNotParseFallsBackAndResetsBack() {
        val prefs = app.getSharedPreferences("sdk_database", Context.MODE_PRIVATE)
        // commit writes synchronously, so the repository built next sees these values.
        prefs.edit().putString("sdk_config_json-back", "{\"content\":{}}").putLong("back", 60).commit()

        val repository = ConfigRepositoryImpl(SdkDatabase(app))
        assertFalse(repository.isConfigUsable())
        assertFalse(repository.hasConfigId())
        assertTrue(repository.getTaskConfig().useTelephonyCallState)
        // The unparsable config resets the stored "back" value to -1 and removes the stored text.
        assertEquals(-1L, repository.getLongPref("back"))
        assertNull(prefs.getString("sdk_config_json-back", null))
    }
}
