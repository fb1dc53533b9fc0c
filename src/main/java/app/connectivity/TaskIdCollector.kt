/*
 * Reads task_id from the current cursor row through the TableDescriptor and appends it to taskIds,
 * once for each row that queryColumn visits.
 */
package app.connectivity

import android.database.Cursor

internal class TaskIdCollector(
    private val cursorReader: TableDescriptor,
    private val taskIds: MutableList<Long>
) : (Cursor) -> Unit {

    private val columnName = "task_id"

    override fun invoke(cursor: Cursor) {
        val id = cursorReader.getLong(columnName, cursor)
        taskIds.add(id)
    }
}
