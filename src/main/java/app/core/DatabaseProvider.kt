/*
 * Builds the "gt-database" Room database on first request and returns that same object afterwards.
 */
package app.core

import android.content.Context
import androidx.room.Room
import de.geo.truth.components.room.GtDatabase

/**
 * Opens the library's database once per process.
 */
class DatabaseProvider private constructor() {
    @Volatile
    private var opened: GtDatabase? = null

    /**
     * Double-checked: the volatile read skips the lock once opened is set, and the second check
     * inside the lock stops two threads from each building a database.
     */
    fun database(context: Context): GtDatabase = opened ?: synchronized(this) {
        // applicationContext keeps the database from holding on to an Activity passed in.
        opened ?: Room.databaseBuilder(context.applicationContext, GtDatabase::class.java, "gt-database")
            .build()
            .also { opened = it }
    }

    companion object {
        val instance: DatabaseProvider by lazy { DatabaseProvider() }
    }
}
