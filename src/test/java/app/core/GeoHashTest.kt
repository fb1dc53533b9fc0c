/*
 * Tests three things: geohash encoding; the locator, which looks up the pc value stored in the ghd
 * table for a point's hash; and the Room callback that checks that table's schema. The lookup test
 * writes a row straight into the app's database and calls formatCoords through offMain, so the
 * lookup runs on a worker thread and not on the test's main thread.
 */
package app.core

import androidx.room.Room
import androidx.room.RoomOpenHelper
import app.start.MainApplication
import de.geo.truth.components.room.GtDatabase
import de.geo.truth.components.room.GtDatabase_Impl
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeoHashTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Uses a new single-thread executor on each call; get() blocks until the block ends and
     * rethrows its failure wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun encodesKnownPointsAndRejectsOutOfRange() {
        // By hand: 0,0 takes the lower half first (00111 = '7'), then always the upper half ('z').
        assertEquals("7zzzzzzz", GeoHash.INSTANCE.encode(0.0, 0.0, 8))
        assertEquals("u4pruydq", GeoHash.INSTANCE.encode(57.64911, 10.40744, 8))
        // A latitude above 90 or a longitude below -180 gives null instead of a hash.
        assertNull(GeoHash.INSTANCE.encodeOrNull(90.5, 0.0, 8))
        assertNull(GeoHash.INSTANCE.encodeOrNull(0.0, -180.5, 8))
    }

    @Test
    fun formatCoordsGivesThePostalCodeStoredForTheHash() {
        val main = app as MainApplication
        val locator = main.geoLocator
        val database = main.settingsStore.database
        // The row's gh_req and gh both equal the 8-character hash the encode test gives for the
        // point below, with "9000" as pc and 1 as ca.
        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO ghd (gh_req, gh, pc, ca) VALUES (?, ?, ?, ?)", arrayOf("u4pruydq", "u4pruydq", "9000", 1L),
        )
        // These coordinates encode to u4pruydq, so the lookup finds the row inserted above.
        assertEquals("9000", offMain { locator.formatCoords(57.64911, 10.40744) })
        // No row exists for this point's hash, and a latitude out of range also ends in null.
        assertNull(offMain { locator.formatCoords(52.52, 13.40) })
        assertNull(offMain { locator.formatCoords(91.0, 0.0) })
    }

    @Test
    fun callbackCreatesTheTableAndValidatesItsSchema() {
        // Building the in-memory database creates the ghd table and its indices from the generated
        // schema.
        val database = Room.inMemoryDatabaseBuilder(app, GtDatabase::class.java).build()
        val db = database.openHelper.writableDatabase
        // Cursor.count sizes the list, and each element moves the cursor one row forward before it
        // reads the name.
        val indices = db.query("SELECT name FROM sqlite_master WHERE type = 'index' AND tbl_name = 'ghd' ORDER BY name")
            .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("index_ghd_ca", "index_ghd_gh"), indices)
        val callback = GeoHashDatabaseCallback(database as GtDatabase_Impl)
        assertTrue(callback.onValidateSchema(db).isValid)
        // An extra column must fail validation, and the message names the column it found.
        db.execSQL("ALTER TABLE ghd ADD COLUMN extra TEXT")
        val result: RoomOpenHelper.ValidationResult = callback.onValidateSchema(db)
        assertFalse(result.isValid)
        assertTrue(result.expectedFoundMsg!!.contains("extra"))
    }
}
