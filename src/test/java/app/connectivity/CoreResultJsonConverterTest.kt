/*
 * Round-trips CoreResult through CoreResultJsonConverter, building test records by reflection so
 * every constructor field gets a distinct value. Each nested section is stored under its own key
 * as a string. A section that fails to parse is set to null on its own and logged. A few top-level
 * keys are required, and deserialize throws when one is missing.
 */
package app.connectivity

import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CoreResultJsonConverterTest {
    private val converter = CoreResultJsonConverter()

    /** A value for every constructor parameter, different per position and per seed; sections recurse. */
    private fun fill(type: Class<*>, seed: Int, i: Int): Any = when (type) {
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> seed * 100 + i
        // Seed times 10^10 passes Int range, so a Long field could not be mistaken for an Int one.
        Long::class.javaPrimitiveType, Long::class.javaObjectType -> seed * 10_000_000_000L + i
        // Alternates with both position and seed, so neighbouring booleans differ.
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> (seed + i) % 2 == 0
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> seed + i + 0.25
        Float::class.javaPrimitiveType, Float::class.javaObjectType -> seed + i + 0.1f
        String::class.java -> "v$seed-$i"
        else -> type.constructors.single().let { c ->
            c.newInstance(*c.parameterTypes.mapIndexed { j, t -> fill(t, seed, j) }.toTypedArray())
        }
    }

    private fun record(seed: Int) = fill(CoreResult::class.java, seed, 0) as CoreResult

    /**
     * True if any log line under the tag has the given priority.
     */
    private fun logged(tag: String, level: Int) = ShadowLog.getLogsForTag(tag).any { it.type == level }

    @Test
    fun everySectionSurvivesTheRoundTrip() {
        for (seed in 1..2) {
            val record = record(seed)
            // Equality of the whole record covers every field, nested sections included.
            assertEquals(record, converter.deserialize(converter.serialize(record)))
        }
    }

    @Test
    fun aBadSectionIsDroppedAloneAndLogged() {
        val record = record(3)
        val json = converter.serialize(record)
        // Four kinds of bad text, a type mismatch inside valid JSON and a removed key follow; each
        // one affects only its own field.
        json.put("WIFI_STATUS", "not json")
        json.put("CELL_INFO_LTE", "{broken")
        json.put("CELL_INFO_CDMA", " ")
        json.put("DATA_USAGE", "{\"mobile_rx_bytes\":\"many\"}")
        json.remove("SIM_CARRIER")
        // A null light_acc is kept as null, while light still reads 2.5.
        json.put("LIGHT_SENSOR", JSONObject().put("light_acc", JSONObject.NULL).put("light", 2.5).toString())

        val read = converter.deserialize(json)

        assertEquals(
            record.copy(
                wifiStatus = null, cellInfoLte = null, cellInfoCdma = null, dataUsage = null, simCarrier = null,
                lightSensor = LightSensorResult(null, 2.5f)
            ),
            read
        )
        assertEquals(true, logged("WifiStatusResult", Log.ERROR))
        assertEquals(true, logged("CellInfoLteCoreResult", Log.ERROR))
        // A missing section logs a warning, not an error.
        assertEquals(true, logged("SimCarrierCoreResult", Log.WARN))
    }

    @Test
    fun requiredKeysThrowAndConnectionTypeFallsBack() {
        val json = converter.serialize(record(4))
        json.remove("NETWORK_CONNECTION_TYPE")
        // A missing connection type reads as -1 instead of throwing.
        assertEquals(-1, converter.deserialize(json).networkConnectionType)

        for (key in listOf("AUDIO_MODE", "COHORT_ID", "task_id")) {
            val missing = converter.serialize(record(4)).apply { remove(key) }
            assertThrows(key, JSONException::class.java) { converter.deserialize(missing) }
        }
        assertThrows(NullPointerException::class.java) { converter.toJson(null) }
    }
}
