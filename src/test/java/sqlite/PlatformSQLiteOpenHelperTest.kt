/*
 * Robolectric tests of the database from PlatformSQLiteOpenHelperFactory. open builds a version-1
 * helper over small.db whose onCreate runs the given CREATE statement, then returns its writable
 * database. One test passes a Boolean and a ByteArray as where arguments to update and delete and
 * checks that they match an INTEGER 1 and a BLOB. The other checks that compiled statements come
 * back as SQLiteStatementWrapper and return row ids and change counts.
 */
package sqlite

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformSQLiteOpenHelperTest {
  private fun open(create: String): SupportSQLiteDatabase {
    val callback = object : SupportSQLiteOpenHelper.Callback(1) {
      override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(create)
      override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
      .name("small.db").callback(callback).build()
    return PlatformSQLiteOpenHelperFactory().create(config).writableDatabase
  }

  @Test
  fun updateAndDeleteBindWhereArgumentsWithTheirTypes() {
    val db = open("CREATE TABLE t (id INTEGER PRIMARY KEY, active INTEGER, key BLOB, v TEXT)")
    db.execSQL("INSERT INTO t (active, key, v) VALUES (1, x'0102', 'a')")
    val values = ContentValues().apply { put("v", "b") }
    // true is bound so that it matches the stored 1 in active; one row changes.
    assertEquals(1, db.update("t", SQLiteDatabase.CONFLICT_NONE, values, "active = ?", arrayOf(true)))
    // The byte array is bound as a blob and matches x'0102'.
    assertEquals(1, db.update("t", SQLiteDatabase.CONFLICT_IGNORE, values, "key = ?", arrayOf(byteArrayOf(1, 2))))
    db.query("SELECT v FROM t").use {
      assertTrue(it.moveToFirst())
      assertEquals("b", it.getString(0))
    }
    // The same blob argument removes the single row.
    assertEquals(1, db.delete("t", "key = ?", arrayOf(byteArrayOf(1, 2))))
  }

  @Test
  fun factoryOpensADatabaseWhoseStatementsInsertAndUpdate() {
    val db = open("CREATE TABLE t (id INTEGER PRIMARY KEY, v TEXT)")

    val insert = db.compileStatement("INSERT INTO t (v) VALUES (?)")
    assertTrue(insert is SQLiteStatementWrapper)
    insert.bindString(1, "a")
    // Rebinding the same statement gives rowids 1 and then 2.
    assertEquals(1L, insert.executeInsert())
    insert.bindString(1, "b")
    assertEquals(2L, insert.executeInsert())

    val update = db.compileStatement("UPDATE t SET v = ? WHERE id >= ?")
    update.bindString(1, "c")
    update.bindLong(2, 2)
    // Only the row with id 2 meets id >= 2, so one row changes.
    assertEquals(1, update.executeUpdateDelete())
    // An Int bind argument is matched against the INTEGER id.
    db.query("SELECT v FROM t WHERE id = ?", arrayOf(2)).use {
      assertTrue(it.moveToFirst())
      assertEquals("c", it.getString(0))
    }
    // The version is the 1 passed to the callback.
    assertEquals(1, db.version)
  }
}
