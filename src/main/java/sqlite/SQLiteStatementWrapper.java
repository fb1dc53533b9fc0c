/*
 * Wraps a platform SQLiteStatement for androidx. The statement is passed to the superclass for
 * binding and also kept here for execution. Because both fields refer to one object, values bound
 * through the inherited methods apply to the executes and queries below.
 */
package sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SQLiteStatementWrapper extends SQLiteProgramWrapper implements SupportSQLiteStatement {
    public final SQLiteStatement statement;

    public SQLiteStatementWrapper(SQLiteStatement androidStatement) {
        super(androidStatement);
        this.statement = androidStatement;
    }

    @Override
    public long executeInsert() {
        // Returns the platform's row ID for the inserted row, or -1 when the insert fails.
        return this.statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        // Returns how many rows the statement changed.
        return this.statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        this.statement.execute();
    }

    @Override
    public long simpleQueryForLong() {
        // Reads the first column of the first result row. The platform throws SQLiteDoneException
        // if there are no rows.
        return this.statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return this.statement.simpleQueryForString();
    }
}
