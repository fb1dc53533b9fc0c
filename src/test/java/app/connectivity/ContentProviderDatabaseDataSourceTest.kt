/*
 * Runs ContentProviderDatabaseDataSource against the provider authority under Robolectric. It
 * writes rows of task id, name and time to a "results" table, then reads, updates and deletes them
 * through the resolver. Row ids start at 1 in insert order, and the id-based assertions rely on
 * that.
 */
package app.connectivity

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentProviderDatabaseDataSourceTest {
    private val table = TableDescriptor("results")
    private val source = ContentProviderDatabaseDataSource(
        RuntimeEnvironment.getApplication().contentResolver, UriMapper(ConnectivityProvider.AUTHORITY), SyncSettings(), ErrorLogger()
    )

    private fun row(taskId: Long, name: String, time: Long) = ContentValues().apply {
        put("task_id", taskId); put("task_name", name); put("time_in_millis", time)
    }

    @Test
    fun rowsAreWrittenQueriedAndDeletedThroughTheProvider() {
        source.insert(table, row(10, "UDP", 100))
        source.insert(table, row(10, "UDP", 200))
        source.insert(table, row(20, "LATENCY", 300))
        source.insert(table, row(30, "VIDEO", 400))

        // Each name comes back once, in the order of its first insert.
        assertEquals(listOf("UDP", "LATENCY", "VIDEO"), source.queryTaskNames(table))
        // Column and value lists pair up by position, and a row matching either pair is returned.
        assertEquals(listOf(20L, 30L), source.queryTaskIds(table, listOf("task_name", "task_name"), listOf("LATENCY", "VIDEO")))
        // Ids 1 and 2 are the two UDP rows.
        assertEquals(listOf(1L, 2L), source.queryWhere(table, listOf("task_name"), listOf("UDP")))
        assertEquals(mapOf("id" to 3L, "task_id" to 20L, "task_name" to "LATENCY", "time_in_millis" to 300L), source.queryById(table, 3))
        assertNull(source.queryById(table, 99))

        assertEquals(1L, source.updateById(table, ContentValues().apply { put("task_name", "DAILY") }, 4))
        assertEquals("DAILY", (source.queryById(table, 4) as Map<*, *>)["task_name"])
        // Only the row at time 100 is older than 200; the row at exactly 200 stays.
        assertEquals(1, source.deleteOlderThan(table, 200))
        assertEquals(0, source.deleteByIds(table, emptyList()))
        assertEquals(1, source.deleteByIds(table, listOf(2L)))
        // Row 4 was renamed DAILY above, so it is the one removed, which leaves only row 3 for
        // deleteAll.
        assertEquals(1, source.deleteByColumn(table, "task_name", listOf("DAILY")))
        assertEquals(1, source.deleteAll(table))
        assertEquals(emptyList<String>(), source.queryTaskNames(table))
    }

    @Test
    fun aFailingQueryGivesNothingAndTheNextOnesStillWork() {
        val unknown = TableDescriptor("unknown")
        // Queries on an unknown table give empty results instead of throwing, and repeated
        // failures do not stop later calls on the valid table.
        repeat(3) { assertEquals(emptyList<String>(), source.queryTaskNames(unknown)) }
        assertEquals(0, source.deleteAll(unknown))
        source.insert(table, row(1, "UDP", 1))
        assertEquals(listOf("UDP"), source.queryTaskNames(table))
    }
}
