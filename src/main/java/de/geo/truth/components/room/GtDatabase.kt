package de.geo.truth.components.room

import androidx.room.RoomDatabase

/**
 * The library's Room database (schema version 1, table `ghd`); [GtDatabase_Impl] is its body.
 */
abstract class GtDatabase : RoomDatabase() {
    abstract val dao: GeoHashDao
}
