/*
 * Runs GeoHashDao's single query through Room. It binds the geohash, takes the matching row of
 * table ghd with the largest ca, and maps its five columns into GeoHashData. It returns null when
 * no row matches.
 */
package de.geo.truth.components.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.core.GeoHashData;

/**
 * Written by hand in the form Room's annotation processor gives; the build runs no processor.
 */
public final class GeoHashDao_Impl implements GeoHashDao {
    private final RoomDatabase __db;

    public GeoHashDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public GeoHashData findByGeoHash(final String geoHash) {
        // When several rows share a gh, only the one with the largest ca is returned.
        final String _sql = "SELECT * FROM ghd WHERE gh = ? ORDER BY ca DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, geoHash);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            return new GeoHashData(
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gh_req")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gh")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "pc")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "ca")));
        } finally {
            // Runs on every exit, including the null return, so the cursor is closed and the
            // pooled statement is released.
            _cursor.close();
            _statement.release();
        }
    }
}
