package sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Adapts a platform SQLiteProgram to the androidx SupportSQLiteProgram interface by forwarding
 * each bind, clear and close call unchanged. SQLiteStatementWrapper extends this class so that
 * statements share these binds.
 */
public class SQLiteProgramWrapper implements SupportSQLiteProgram {
    public final SQLiteProgram program;

    public SQLiteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Bind indices are 1-based, as in the platform API. Use bindNull to bind a null value.
     */
    @Override
    public void bindBlob(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.program.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        this.program.bindString(index, value);
    }

    /**
     * This removes every value bound so far, so the same program can be reused with new arguments.
     */
    @Override
    public void clearBindings() {
        this.program.clearBindings();
    }

    /**
     * Closing releases the wrapped program. A subclass's statement field refers to that same
     * object.
     */
    @Override
    public void close() {
        this.program.close();
    }
}
