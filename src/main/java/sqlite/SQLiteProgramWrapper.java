package sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Forwards every bind and close unchanged to the wrapped program, so parameter indexes follow
 * SQLite's 1-based numbering.
 */
public class SQLiteProgramWrapper implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public SQLiteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindBlob(int i, byte[] value) {
        this.program.bindBlob(i, value);
    }

    @Override
    public void bindDouble(int i, double value) {
        this.program.bindDouble(i, value);
    }

    @Override
    public void bindLong(int i, long value) {
        this.program.bindLong(i, value);
    }

    @Override
    public void bindNull(int i) {
        this.program.bindNull(i);
    }

    @Override
    public void bindString(int i, String value) {
        this.program.bindString(i, value);
    }

    @Override
    public void clearBindings() {
        this.program.clearBindings();
    }

    @Override
    public void close() {
        this.program.close();
    }
}
