package com.norsavia.securestorage.database;

/**
 * A compiled statement of a {@link SQLiteDatabase}.
 */
public class SQLiteStatement implements java.io.Closeable {
    private final android.database.sqlite.SQLiteStatement mStatement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    /**
     * Binds the values from index 1 on; a null value binds NULL.
     */
    public void bindArgs(String[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            if (args[i] == null) {
                bindNull(i + 1);
            } else {
                bindString(i + 1, args[i]);
            }
        }
    }

    public long executeQueryForLong() {
        try {
            return mStatement.simpleQueryForLong();
        } catch (android.database.sqlite.SQLiteException e) {
            throw SQLiteException.wrap(e);
        }
    }

    public long executeInsert() {
        try {
            return mStatement.executeInsert();
        } catch (android.database.sqlite.SQLiteException e) {
            throw SQLiteException.wrap(e);
        }
    }

    public int executeUpdateDelete() {
        try {
            return mStatement.executeUpdateDelete();
        } catch (android.database.sqlite.SQLiteException e) {
            throw SQLiteException.wrap(e);
        }
    }

    @Override
    public void close() {
        mStatement.close();
    }
}
