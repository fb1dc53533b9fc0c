/*
 * Adapts the platform SQLite classes to the androidx SupportSQLite interfaces. The helper owns a
 * platform SQLiteOpenHelper whose lifecycle hooks and corruption handler each forward to the
 * callback, and wrap reuses one wrapper for as long as the platform database object stays the
 * same. The database wrapper forwards most calls one to one. Queries instead bind through the
 * SupportSQLiteQuery, and delete and update build their own SQL and bind typed arguments on a
 * compiled statement.
 */
package sqlite

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQuery
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import java.io.File
import java.util.Locale

/**
 * A SupportSQLiteOpenHelper over the platform's SQLiteOpenHelper. The callback sees the database
 * through [PlatformSQLiteDatabase], whose statements are [SQLiteStatementWrapper]s. A null name
 * opens an in-memory database; with useNoBackupDirectory the file lives in the no-backup folder.
 */
class PlatformSQLiteOpenHelper(
  context: Context,
  name: String?,
  private val callback: SupportSQLiteOpenHelper.Callback,
  useNoBackupDirectory: Boolean,
  @JvmField val allowDataLossOnRecovery: Boolean
) : SupportSQLiteOpenHelper {
  /**
   * The wrapper last handed out; it is replaced once a different platform database object arrives.
   */
  private var wrapped: PlatformSQLiteDatabase? = null

  /**
   * A path in the no-backup folder is built only when a name is given and useNoBackupDirectory is
   * set; otherwise the name passes on as given. The callback's version is the one the platform
   * compares with the file's version to choose create, upgrade or downgrade.
   */
  private val helper = object : SQLiteOpenHelper(
    context,
    if (name != null && useNoBackupDirectory) File(context.noBackupFilesDir, name).absolutePath else name,
    null,
    callback.version,
    { db -> callback.onCorruption(wrap(db)) }
  ) {
    // Each hook wraps the database object it is given, because asking the helper for
    // writableDatabase here would re-enter an open still in progress.
    override fun onConfigure(db: SQLiteDatabase) = callback.onConfigure(wrap(db))
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(wrap(db))
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(wrap(db), oldVersion, newVersion)
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onDowngrade(wrap(db), oldVersion, newVersion)
    override fun onOpen(db: SQLiteDatabase) = callback.onOpen(wrap(db))
  }

  /**
   * Synchronized so that concurrent callers do not both replace wrapped. The identity check means
   * two calls with the same open database give the same wrapper, while a reopened database, a new
   * object, gets a fresh one.
   */
  @Synchronized
  private fun wrap(db: SQLiteDatabase): PlatformSQLiteDatabase =
    wrapped?.takeIf { it.db === db } ?: PlatformSQLiteDatabase(db).also { wrapped = it }

  override val databaseName: String? get() = helper.databaseName

  override fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)

  /**
   * The platform getter opens the database first, so onCreate, onUpgrade and onOpen have all run
   * before the wrapper is returned.
   */
  override val writableDatabase: SupportSQLiteDatabase get() = wrap(helper.writableDatabase)

  override val readableDatabase: SupportSQLiteDatabase get() = wrap(helper.readableDatabase)

  override fun close() = helper.close()
}

/** A SupportSQLiteDatabase that forwards to the platform database [db]. */
class PlatformSQLiteDatabase(@JvmField val db: SQLiteDatabase) : SupportSQLiteDatabase {
  override fun compileStatement(sql: String) = SQLiteStatementWrapper(db.compileStatement(sql))
  override fun beginTransaction() = db.beginTransaction()
  override fun beginTransactionNonExclusive() = db.beginTransactionNonExclusive()
  override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) = db.beginTransactionWithListener(transactionListener)
  override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) =
    db.beginTransactionWithListenerNonExclusive(transactionListener)
  override fun endTransaction() = db.endTransaction()
  override fun setTransactionSuccessful() = db.setTransactionSuccessful()
  override fun inTransaction() = db.inTransaction()
  override val isDbLockedByCurrentThread get() = db.isDbLockedByCurrentThread
  override fun yieldIfContendedSafely() = db.yieldIfContendedSafely()
  override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long) = db.yieldIfContendedSafely(sleepAfterYieldDelayMillis)
  override var version: Int
    get() = db.version
    set(value) { db.version = value }
  override val maximumSize get() = db.maximumSize
  override fun setMaximumSize(numBytes: Long) = db.setMaximumSize(numBytes)
  override var pageSize: Long
    get() = db.pageSize
    set(value) { db.pageSize = value }
  override fun query(query: String): Cursor = query(SimpleSQLiteQuery(query))
  override fun query(query: String, bindArgs: Array<out Any?>): Cursor = query(SimpleSQLiteQuery(query, bindArgs))
  override fun query(query: SupportSQLiteQuery): Cursor = query(query, null)
  /**
   * The cursor factory is where the compiled SQLiteQuery becomes reachable: the SupportSQLiteQuery
   * binds its own arguments onto it there. That is why the selection arguments passed here are
   * empty.
   */
  override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
    db.rawQueryWithFactory({ _, driver, table, sqliteQuery: SQLiteQuery ->
      query.bindTo(SQLiteProgramWrapper(sqliteQuery))
      SQLiteCursor(driver, table, sqliteQuery)
    }, query.sql, arrayOf(), "", cancellationSignal)
  override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues) =
    db.insertWithOnConflict(table, null, values, conflictAlgorithm)
  /**
   * A null or empty where clause deletes every row; a null whereArgs binds nothing.
   */
  override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int =
    executeUpdateDelete("DELETE FROM $table" + where(whereClause), whereArgs.orEmpty())
  override fun update(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String?, whereArgs: Array<out Any?>?): Int {
    // This one list orders both the SET placeholders and the values bound to them, so the two stay
    // aligned.
    val columns = values.keySet().toList()
    // CONFLICT is indexed by the platform constant. Example: table t, columns a and b, clause id=?
    // and algorithm 4 give UPDATE OR IGNORE t SET a=?,b=? WHERE id=?; an index outside 0 to 5
    // throws.
    val sql = "UPDATE " + CONFLICT[conflictAlgorithm] + table + " SET " + columns.joinToString(",") { "$it=?" } + where(whereClause)
    // Column values come first, then the where arguments, following the placeholders left to
    // right: a, b, then id in the example.
    return executeUpdateDelete(sql, (columns.map { values.get(it) } + whereArgs.orEmpty()).toTypedArray())
  }

  /** Binds [args] with their types, as [query] does, so a number, boolean or blob argument matches its column. */
  private fun executeUpdateDelete(sql: String, args: Array<out Any?>): Int =
    compileStatement(sql).use { SimpleSQLiteQuery.bind(it, args); it.executeUpdateDelete() }

  /**
   * An empty clause is treated like null, so no bare WHERE is ever written.
   */
  private fun where(whereClause: String?) = if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
  override fun execSQL(sql: String) = db.execSQL(sql)
  override fun execSQL(sql: String, bindArgs: Array<out Any?>) = db.execSQL(sql, bindArgs)
  override val isReadOnly get() = db.isReadOnly
  override val isOpen get() = db.isOpen
  override fun needUpgrade(newVersion: Int) = db.needUpgrade(newVersion)
  override val path: String? get() = db.path
  override fun setLocale(locale: Locale) = db.setLocale(locale)
  override fun setMaxSqlCacheSize(cacheSize: Int) = db.setMaxSqlCacheSize(cacheSize)
  override fun setForeignKeyConstraintsEnabled(enabled: Boolean) = db.setForeignKeyConstraintsEnabled(enabled)
  override fun enableWriteAheadLogging() = db.enableWriteAheadLogging()
  override fun disableWriteAheadLogging() = db.disableWriteAheadLogging()
  override val isWriteAheadLoggingEnabled get() = db.isWriteAheadLoggingEnabled
  override val attachedDbs: List<android.util.Pair<String, String>>? get() = db.attachedDbs
  override val isDatabaseIntegrityOk get() = db.isDatabaseIntegrityOk
  override fun close() = db.close()

  private companion object {
    // Ordered as SQLiteDatabase's CONFLICT_NONE (0) through CONFLICT_REPLACE (5); each non-empty
    // entry ends in a space so the table name can follow directly.
    val CONFLICT = arrayOf("", "OR ROLLBACK ", "OR ABORT ", "OR FAIL ", "OR IGNORE ", "OR REPLACE ")
  }
}
