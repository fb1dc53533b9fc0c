/*
 * Describes the table-level access the app runs against its content provider, plus the pieces that
 * help with it. TableDescriptor names a table and turns cursor rows into values, and UriMapper
 * builds a table's content uri. Three callable classes each wrap one provider call or cursor step.
 * The collectors append into a list the caller passes in, so the caller creates one, invokes it,
 * then reads that list.
 */
package app.connectivity

import android.content.ContentProviderClient
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build

interface DatabaseDataSource {
    fun queryTaskNames(table: TableDescriptor): List<String>
    fun queryTaskIds(table: TableDescriptor, columnNames: List<String>, columnValues: List<Any>): List<Long>
    fun queryWhere(table: TableDescriptor, columnNames: List<String>, columnValues: List<Any>): List<Long>
    fun queryById(table: TableDescriptor, id: Long): Any?
    fun insert(table: TableDescriptor, values: ContentValues)
    fun deleteAll(table: TableDescriptor): Int
    fun deleteByIds(table: TableDescriptor, ids: List<Any>): Int
    fun deleteByColumn(table: TableDescriptor, columnName: String, columnValues: List<Any>): Int
    fun updateById(table: TableDescriptor, values: ContentValues, id: Long): Long
    fun deleteOlderThan(table: TableDescriptor, timestampInMillis: Long): Int
}

/** A table by name; a row reads as a map of its columns' values. */
class TableDescriptor(val name: String) {
    /**
     * A missing column throws IllegalArgumentException through getColumnIndexOrThrow.
     */
    fun getLong(columnName: String, cursor: Cursor): Long = cursor.getLong(cursor.getColumnIndexOrThrow(columnName))

    /**
     * Always builds a Map keyed by column name, e.g. id 5, task_name "a" and a NULL time read as
     * {id=5L, task_name=a, time_in_millis=null}; a repeated column name keeps the last value.
     */
    fun readRow(cursor: Cursor): Any? = (0 until cursor.columnCount).associate { i ->
        cursor.getColumnName(i) to when (cursor.getType(i)) {
            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
            Cursor.FIELD_TYPE_NULL -> null
            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
            else -> cursor.getString(i)
        }
    }
}

/** A table's uri at the app's provider. */
class UriMapper(private val authority: String) {
    fun uriFor(table: TableDescriptor): Uri = Uri.parse("content://$authority/${table.name}")
}

class SyncSettings {
    /** ContentProviderClient.close() exists from API 24; release() before. */
    fun shouldCloseClient() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
}

internal class TaskNameCollector(
    private val table: TableDescriptor,
    private val taskNames: MutableList<String>
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        taskNames.add(cursor.getString(cursor.getColumnIndexOrThrow("task_name")))
    }
}

/** Queries the rows that match the selection and collects their ids. */
internal class WhereRowCollector(
    private val uri: Uri,
    private val selection: String?,
    private val selectionArgs: Array<String>,
    private val dataSource: ContentProviderDatabaseDataSource,
    private val table: TableDescriptor,
    private val items: MutableList<Long>
) : (ContentProviderClient?) -> Any? {
    /**
     * A null client skips the query and returns null; ids arrive sorted ascending and are appended
     * without clearing items.
     */
    override fun invoke(client: ContentProviderClient?): Any? =
        client?.query(uri, arrayOf("id"), selection, selectionArgs, "id")?.use { cursor ->
            while (cursor.moveToNext()) items.add(table.getLong("id", cursor))
        }
}

internal class InsertAction(private val uri: Uri, private val values: ContentValues) : (ContentProviderClient?) -> Any? {
    override fun invoke(client: ContentProviderClient?): Any? = client?.insert(uri, values)
}
