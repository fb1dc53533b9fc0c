/*
 * Implements table reads, inserts, updates and deletes for TableDescriptor tables on top of a
 * ContentResolver, with uriMapper choosing each table's content URI. Each operation builds its
 * selection string and arguments, then runs one block inside executeWithClient. That helper
 * acquires a ContentProviderClient, closes or releases it as settings decide, and turns any
 * exception into a logged null. Callers cast the nullable result to Int or Long and fall back to
 * 0, so a failure or a missing provider looks the same as an empty result. Row-by-row reading is
 * left to collector callables such as TaskNameCollector and TaskIdCollector, which append into
 * lists the caller then returns.
 */
package app.connectivity

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

internal class ContentProviderDatabaseDataSource(
    private val resolver: ContentResolver,
    private val uriMapper: UriMapper,
    private val settings: SyncSettings,
    private val logger: ErrorLogger
) : DatabaseDataSource {

    /**
     * Collects the distinct task_name values of all rows; with empty filter lists the query has no
     * selection.
     */
    override fun queryTaskNames(table: TableDescriptor): List<String> {
        val taskNames = mutableListOf<String>()
        queryColumn(
            table,
            "task_name",
            emptyList(),
            emptyList(),
            TaskNameCollector(table, taskNames)
        )
        return taskNames
    }

    /**
     * columnNames and columnValues are paired by position in the WHERE clause, and each value must
     * be a String: the cast into selection arguments runs outside executeWithClient, so another
     * type throws to the caller.
     */
    override fun queryTaskIds(
        table: TableDescriptor,
        columnNames: List<String>,
        columnValues: List<Any>
    ): List<Long> {
        val taskIds = mutableListOf<Long>()
        queryColumn(
            table,
            "task_id",
            columnNames,
            columnValues,
            TaskIdCollector(table, taskIds)
        )
        return taskIds
    }

    /**
     * Projects only the DISTINCT column, sorts by id and hands each cursor row to queryCollector,
     * which does its own reading and storing.
     */
    private fun queryColumn(
        table: TableDescriptor,
        columnName: String,
        columnNames: List<String>,
        columnValues: List<Any>,
        queryCollector: (Cursor) -> Unit
    ): List<Long> {
        val result = mutableListOf<Long>()
        val uri = uriMapper.uriFor(table)
        val projection = listOf("DISTINCT $columnName").toTypedArray()
        val selection = buildWhereClause(columnNames, columnValues)
        val selectionArgs = columnValues.map { it as String }.toTypedArray()
        executeWithClient(
            resolver,
            uri,
            block = { client ->
                val cursor = client?.query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    "id"
                )
                cursor?.use { cr ->
                    if (cr.moveToFirst()) {
                        // moveToFirst guards the do-while, so an empty cursor calls the collector
                        // zero times.
                        do {
                            queryCollector(cr)
                        } while (cr.moveToNext())
                    }
                }
            }
        )
        return result
    }

    override fun queryWhere(
        table: TableDescriptor,
        columnNames: List<String>,
        columnValues: List<Any>
    ): List<Long> {
        val items = mutableListOf<Long>()

        val uri = uriMapper.uriFor(table)
        val selection = buildWhereClause(columnNames, columnValues)
        val selectionArgs = columnValues.map { it as String }.toTypedArray()

        // Matching rows are gathered by WhereRowCollector, which receives items and this data
        // source; items is returned as it stands after the call, including when the block fails.
        executeWithClient(
            resolver,
            uri,
            WhereRowCollector(uri, selection, selectionArgs, this, table, items)
        )
        return items
    }

    /**
     * Queries all columns (null projection) for the given id and reads only the first row through
     * table.readRow; returns null when nothing matches, no client is available or the query
     * throws.
     */
    override fun queryById(table: TableDescriptor, id: Long): Any? {
        var row: Any? = null

        val uri = uriMapper.uriFor(table)
        val selection = "id=?"
        val selectionArgs = arrayOf(id.toString())
        executeWithClient(
            resolver,
            uri,
            block = { client ->
                val cursor = client?.query(
                    uri,
                    null,
                    selection,
                    selectionArgs,
                    null
                )
                cursor?.use {
                    if (it.moveToFirst()) {
                        row = table.readRow(it)
                    }
                }
            }
        )

        return row
    }

    /**
     * The result of executeWithClient is discarded, so callers get no signal of success or
     * failure.
     */
    override fun insert(table: TableDescriptor, values: ContentValues) {
        val uri = uriMapper.uriFor(table)
        executeWithClient(
            resolver,
            uri,
            InsertAction(uri, values)
        )
    }

    override fun deleteAll(table: TableDescriptor): Int {
        val uri = uriMapper.uriFor(table)
        Logger.info(TAG, "Delete all items uri: $uri")

        val deleted = executeWithClient(
            resolver,
            uri,
            {
                // No selection is passed, so the provider is asked to delete every row of the
                // table; a null client yields 0.
                it?.delete(uri, null, null) ?: 0
            }
        ) as? Int

        Logger.info(TAG, "Delete all items from ${table.name}. deleted rows: $deleted")
        return deleted ?: 0
    }

    /**
     * The empty check is required because buildInClause reads values[0]; it also skips a provider
     * call that could delete nothing.
     */
    override fun deleteByIds(table: TableDescriptor, ids: List<Any>): Int {
        if (ids.isEmpty()) {
            return 0
        }
        val uri = uriMapper.uriFor(table)
        // Example: ids 3 and 5 give "id IN (3, 5)"; the values sit in the clause itself, so no
        // selection arguments are passed.
        val where = buildInClause("id", ids)
        val deleted = executeWithClient(
            resolver,
            uri,
            {
                it?.delete(uri, where, null) ?: 0
            }
        ) as? Int

        Logger.info(TAG, "Delete items by id from ${table.name} deleted rows: $deleted")
        return deleted ?: 0
    }

    override fun deleteByColumn(table: TableDescriptor, columnName: String, columnValues: List<Any>): Int {
        if (columnValues.isEmpty()) {
            return 0
        }

        val uri = uriMapper.uriFor(table)
        val where = buildInClause(columnName, columnValues)
        val deleted = executeWithClient(
            resolver,
            uri,
            {
                it?.delete(uri, where, null) ?: 0
            }
        ) as? Int

        Logger.info(TAG, "Delete items by column name: $columnName from ${table.name}. deleted rows: $deleted")
        return deleted ?: 0
    }

    override fun updateById(table: TableDescriptor, values: ContentValues, id: Long): Long {
        val uri = uriMapper.uriFor(table)
        val where = "id=?"
        val whereArgs = arrayOf(id.toString())
        val updatedRecords = executeWithClient(
            resolver,
            uri,
            {
                // The provider's Int count is widened to Long so that the cast to Long below
                // succeeds; a null client or a failure yields 0.
                it?.update(uri, values, where, whereArgs)?.toLong() ?: 0L
            }
        ) as? Long

        return updatedRecords ?: 0
    }

    override fun deleteOlderThan(table: TableDescriptor, timestampInMillis: Long): Int {
        val uri = uriMapper.uriFor(table)
        // Rows whose time_in_millis is strictly below the timestamp are removed, so a row exactly
        // at the cutoff is kept.
        val timeWhere = "time_in_millis<?"
        val whereArgs = arrayOf(timestampInMillis.toString())

        val trimmed = executeWithClient(
            resolver,
            uri,
            {
                it?.delete(uri, timeWhere, whereArgs) ?: 0
            }
        ) as? Int

        Logger.info(TAG, "Trim database, trimmed items by column name: time_in_millis from ${table.name}. trimmed rows: $trimmed")
        return trimmed ?: 0
    }

    /**
     * The type of the first value decides quoting for the whole list, and callers must pass a
     * non-empty list; example: "a" and "b'c" give "col IN ('a', 'b''c')".
     */
    private fun buildInClause(column: String, values: List<Any>): String {
        val prefix = "$column IN ("
        return if (values[0] is String) {
            values.joinToString(
                prefix = prefix,
                postfix = ")",
                // Quotes inside values are doubled so they stay inside the SQL literal.
                transform = { "'${it.toString().replace("'", "''")}'" }
            )
        } else {
            values.joinToString(prefix = prefix, postfix = ")")
        }
    }

    // Conditions on different columns are joined with AND, repeated conditions on one column with OR.
    private fun buildWhereClause(columnNames: List<String>, columnValues: List<Any>): String? {
        // A null selection lets the query match all rows.
        if (columnNames.isEmpty() || columnValues.isEmpty()) return null

        // True as soon as any name differs from the last one, and then every pair is joined with
        // AND: a, a, b gives "a = ? AND a = ? AND b = ?", while a, a gives "a = ? OR a = ?".
        val hasMultipleAnds = columnNames.any { it != columnNames.last() }
        val selection = StringBuilder()
        columnNames.forEachIndexed { i, item ->
            selection.append("$item = ?")
            if (i < columnNames.size - 1) {
                if (hasMultipleAnds) {
                    selection.append(" AND ")
                } else {
                    selection.append(" OR ")
                }
            }
        }
        return selection.toString()
    }

    // Runs the block with a client for the uri; any failure is logged and yields null.
    private fun executeWithClient(
        contentResolver: ContentResolver,
        uri: Uri,
        block: (ContentProviderClient?) -> Any?
    ): Any? {
        // Exceptions from acquiring the client, from the block and from closing or releasing it
        // all land in the catch below.
        try {
            val client = contentResolver.acquireContentProviderClient(uri)
            // The client is closed or released even when the block throws.
            return try {
                block(client)
            } finally {
                // settings.shouldCloseClient chooses whether the client is given back through
                // close or through release.
                if (settings.shouldCloseClient()) {
                    client?.close()
                } else {
                    client?.release()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
            logger.error("Exception when executing transaction in ContentProviderDataBaseSource", e)
            return null
        }
    }

    private companion object {
        const val TAG = "ContentProviderDatabaseDataSource"
    }
}
