/*
 * Room open-helper delegate for a database with a single table, ghd. Its rows hold an id, two text
 * columns gh_req and gh, a text column pc and an integer column ca, with indexes on gh and ca.
 * Room calls createAllTables when the database is first created, dropAllTables on destructive
 * migration, the pre/post-migrate hooks around migrations, and onValidateSchema to compare the
 * table on disk with the expected layout. The lifecycle hooks update the owning GtDatabase_Impl
 * where needed, then fan out to its registered RoomDatabase.Callback lists.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

import de.geo.truth.components.room.GtDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GeoHashDatabaseCallback extends androidx.room.RoomOpenHelper.Delegate {
    public final GtDatabase_Impl database;

    public GeoHashDatabaseCallback(GtDatabase_Impl gtDatabaseImpl) {
        // Schema version 1 for this delegate.
        super(1);
        this.database = gtDatabaseImpl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes these statements a no-op when the table or the indexes already
        // exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ghd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gh_req` TEXT NOT NULL, `gh` TEXT NOT NULL, `pc` TEXT NOT NULL, `ca` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ghd_gh` ON `ghd` (`gh`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ghd_ca` ON `ghd` (`ca`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room stores the schema identity hash in row 42 of room_master_table and compares it when
        // the database opens. The hash must match this schema, so changing a table definition here
        // without updating the hash leads to a mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5802a2e9bbf0c674f13ec78fe174e40')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        List list;
        db.execSQL("DROP TABLE IF EXISTS `ghd`");
        // The callbacks are read after the drop, so onDestructiveMigration sees a database without
        // ghd. A null list is skipped.
        list = GtDatabase_Impl.getCallbacksOnDrop(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List list;
        list = GtDatabase_Impl.getCallbacksOnCreate(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) it.next()).onCreate(db);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        List list;
        // The database is recorded and initialized before the onOpen callbacks below run, so those
        // callbacks see a database that GtDatabase_Impl already tracks.
        GtDatabase_Impl.setOpenedDatabase(this.database, db);
        GtDatabase_Impl.initOpenedDatabase(this.database, db);
        list = GtDatabase_Impl.getCallbacksOnOpen(this.database);
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((androidx.room.RoomDatabase.Callback) it.next()).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Standard Room step before migrations: it drops any FTS content-sync triggers.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The expected columns. Each Column gives a name, a type, not-null, a primary-key position
        // (1 for id, 0 for the others) and a null default.
        HashMap columns = new HashMap(5);
        columns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("gh_req", new androidx.room.util.TableInfo.Column("gh_req", "TEXT", true, 0, null, 1));
        columns.put("gh", new androidx.room.util.TableInfo.Column("gh", "TEXT", true, 0, null, 1));
        columns.put("pc", new androidx.room.util.TableInfo.Column("pc", "TEXT", true, 0, null, 1));
        columns.put("ca", new androidx.room.util.TableInfo.Column("ca", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(2);
        indices.add(new androidx.room.util.TableInfo.Index("index_ghd_gh", false, Arrays.asList("gh"), Arrays.asList("ASC")));
        indices.add(new androidx.room.util.TableInfo.Index("index_ghd_ca", false, Arrays.asList("ca"), Arrays.asList("ASC")));
        androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("ghd", columns, foreignKeys, indices);
        // Reads the actual table layout from the open database for comparison.
        androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(db, "ghd");
        if (!expected.equals(existing)) {
            // On a mismatch Room receives false and a message showing both the expected and the
            // found layout, and it reports this as a failure when opening.
            return new androidx.room.RoomOpenHelper.ValidationResult(false, "ghd(de.geo.truth.internal.room.GeoHashData).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
    }
}
