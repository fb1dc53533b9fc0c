/*
 * Serves rows of the task tables through the standard ContentProvider calls. Each call maps the
 * uri's last path segment to a table name and passes its other arguments straight to SQLite. The
 * helper is built in onCreate but opens the database file only on first access. At that point it
 * creates one table per name in TABLES, with an autoincrement id, task id, task name and time
 * column.
 */
package app.connectivity

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/** The app's store of task rows, one SQLite table per known table name. */
class ConnectivityProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, "connectivity.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                for (table in TABLES) {
                    db.execSQL(
                        "CREATE TABLE $table (id INTEGER PRIMARY KEY AUTOINCREMENT, task_id INTEGER, " +
                            "task_name TEXT, time_in_millis INTEGER)"
                    )
                }
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        return true
    }

    /**
     * Only a uri whose last segment is itself in TABLES resolves: .../results gives results, while
     * .../results/7 or an unknown name throws IllegalArgumentException before any database call.
     */
    private fun table(uri: Uri): String =
        uri.lastPathSegment?.takeIf { it in TABLES } ?: throw IllegalArgumentException("Unknown table: $uri")

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor = helper.readableDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val id = helper.writableDatabase.insert(table(uri), null, values)
        // SQLite reports a failed insert as -1, which becomes null; otherwise the id is appended,
        // e.g. id 7 gives .../results/7.
        return if (id == -1L) null else Uri.withAppendedPath(uri, id.toString())
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        helper.writableDatabase.update(table(uri), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        helper.writableDatabase.delete(table(uri), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = "app.main.connectivity"
        val TABLES = setOf("results")
    }
}
