package sqliteapi;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * The bind calls of a compiled SQL program (bindBlob, bindDouble, bindLong, bindNull, bindString,
 * clearBindings) and close, with 1-based parameter indexes.
 */
public interface ProgramBinder extends SupportSQLiteProgram {
    @Override
    void close();
}
