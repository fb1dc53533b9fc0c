/*
 * Gives GtDatabase its Room body. It supplies an open helper that hands schema work to
 * GeoHashDatabaseCallback, an invalidation tracker over table ghd, and a clearAllTables that
 * empties ghd inside a transaction. The single GeoHashDao is built on first use. The static
 * methods reach RoomDatabase's protected mCallbacks, mDatabase and tracker set-up for
 * GeoHashDatabaseCallback.
 */
package de.geo.truth.components.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.core.GeoHashDatabaseCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Written by hand in the form Room's annotation processor gives; the build runs no processor.
 * Room.databaseBuilder finds it by name. The statics give GeoHashDatabaseCallback the database's
 * callbacks and let it record the opened database.
 */
public final class GtDatabase_Impl extends GtDatabase {
    private volatile GeoHashDao _geoHashDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper checks this hash against the one stored in an existing database, so a
        // schema change needs a new hash or the open fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
                new GeoHashDatabaseCallback(this), "e5802a2e9bbf0c674f13ec78fe174e40");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared; ghd is the only table tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "ghd");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ghd`");
            super.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran; after an exception the delete is
            // rolled back.
            super.endTransaction();
        }
    }

    @Override
    public GeoHashDao getDao() {
        // Double-checked locking. The volatile field lets other threads see the finished DAO, and
        // the lock keeps two threads from each building one.
        if (_geoHashDao == null) {
            synchronized (this) {
                if (_geoHashDao == null) {
                    _geoHashDao = new GeoHashDao_Impl(this);
                }
            }
        }
        return _geoHashDao;
    }

    /**
     * Each of the three callback accessors returns the same mCallbacks list.
     */
    public static List<? extends RoomDatabase.Callback> getCallbacksOnDrop(GtDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksOnCreate(GtDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksOnOpen(GtDatabase_Impl db) {
        return db.mCallbacks;
    }

    public static void setOpenedDatabase(GtDatabase_Impl db, SupportSQLiteDatabase opened) {
        // Gives RoomDatabase the opened database it works on from now on.
        db.mDatabase = opened;
    }

    public static void initOpenedDatabase(GtDatabase_Impl db, SupportSQLiteDatabase opened) {
        // Sets the invalidation tracker up on the opened database.
        db.internalInitInvalidationTracker(opened);
    }
}
