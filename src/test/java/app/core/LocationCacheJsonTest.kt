/*
 * Tests the JSON form of MetadataMap, nested maps of string lists, in both directions, and the age
 * and validity check getFreshLocation applies to a fix.
 */
package app.core

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationCacheJsonTest {
    @Test
    fun metadataMapRoundTripsThroughJson() {
        val map = MetadataMap(mapOf("gps" to mapOf("fix" to listOf("a", "b")), "net" to mapOf("cell" to listOf("c"))))
        val json = LocationCacheJsonKt.toJson(map).toString()
        assertEquals(map, LocationCacheJsonKt.fromJson(json))
        // Non-array fields and emptied entries are dropped; text that is no object gives null.
        assertEquals(map, LocationCacheJsonKt.fromJson(json.dropLast(1) + ",\"x\":{\"y\":1},\"z\":2}"))
        assertNull(LocationCacheJsonKt.fromJson("[1]"))
    }

    @Test
    fun freshLocationMustBeYoungerThanTheAgeLimitAndValid() {
        // The fix is 10 s old and not at 0,0.
        val fix = Location("gps").apply { latitude = 1.0; longitude = 2.0; time = System.currentTimeMillis() - 10_000 }
        assertSame(fix, LocationUtilsKt.getFreshLocation(fix, 60_000))
        // At 10 s old, the fix is past a 5 s limit and gives null.
        assertNull(LocationUtilsKt.getFreshLocation(fix, 5_000))
        fix.latitude = 0.0
        fix.longitude = 0.0
        // A fix at 0,0 counts as invalid even while fresh.
        assertNull(LocationUtilsKt.getFreshLocation(fix, 60_000))
    }
}
