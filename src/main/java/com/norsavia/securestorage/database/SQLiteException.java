package com.norsavia.securestorage.database;

/**
 * An error of the secure database; carries the platform's error as its cause.
 */
public class SQLiteException extends android.database.SQLException {

    public SQLiteException(String error, Throwable cause) {
        super(error, cause);
    }

    static SQLiteException wrap(android.database.sqlite.SQLiteException e) {
        return new SQLiteException(e.getMessage(), e);
    }
}
