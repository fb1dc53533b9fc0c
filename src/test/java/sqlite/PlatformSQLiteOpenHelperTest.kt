package sqlite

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
  @Test
  fun factoryOpensADatabaseWhoseStatementsInsertAndUpdate() {
    val callback = object : SupportSQLiteOpenHelper.Callback(1) {
      override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL("CREATE TABLE t (id INTEGER PRIMARY KEY, v TEXT)")
      override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
      .name("small.db").callback(callback).build()
    val db = PlatformSQLiteOpenHelperFactory().create(config).writableDatabase

    val insert = db.compileStatement("INSERT INTO t (v) VALUES (?)")
    assertTrue(insert is SQLiteStatementWrapper)
    insert.bindString(1, "a")
    assertEquals(1L, insert.executeInsert())
    insert.bindString(1, "b")
    assertEquals(2L, insert.executeInsert())

    val update = db.compileStatement("UPDATE t SET v = ? WHERE id >= ?")
    update.bindString(1, "c")
    update.bindLong(2, 2)
    assertEquals(1, update.executeUpdateDelete())
    db.query("SELECT v FROM t WHERE id = ?", arrayOf(2)).use {
      assertTrue(it.moveToFirst())
      assertEquals("c", it.getString(0))
    }
    assertEquals(1, db.version)
  }
}
