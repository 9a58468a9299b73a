/*
 * Opens and owns the app's whocalls.db through the securestorage SQLiteOpenHelper, creating five
 * tables on first use and adding columns when upgrading to schema version 3. The constructor opens
 * a writable handle at once. If that first open fails on an existing file, it deletes the file and
 * opens a fresh one. Several write helpers loop over three attempts and call createTables after
 * each SQLiteException, so a missing table can be recreated before the next try. startTransaction,
 * commitTransaction and finishTransaction expose the handle's transaction calls so that several
 * helper calls can be grouped.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.securestorage.database.SQLiteException;
import com.norsavia.securestorage.database.SQLiteDatabase;
import com.norsavia.securestorage.database.SQLiteOpenHelper;
import com.norsavia.securestorage.database.SQLiteStatement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WhoCallsDatabase extends SQLiteOpenHelper {
    private final Context appContext;
    /**
     * Set by openDatabase during construction and used by every helper afterwards; a constructed
     * instance always has it set, because any open failure throws out of the constructor.
     */
    private SQLiteDatabase mDatabase;

    public WhoCallsDatabase(Context ctx) throws IOException, SdkLicenseViolationException {
        super(ctx, "whocalls.db", null, 3);
        appContext = ctx;
        openDatabase();
    }

    /**
     * Makes sure the database directory exists and removes any file at dbFile; openDatabase calls
     * it only when the file is absent, so there only the directory step applies.
     */
    private void prepareDbFile(File dbFile) throws IOException {
        File dbDir = dbFile.getParentFile();
        if (!dbDir.exists() && !dbDir.mkdirs()) {
            throw new IOException("Can't create directory '" + dbFile.getParentFile().getAbsolutePath() + "':\n");
        }
        if (dbFile.exists() && !dbFile.delete()) {
            throw new IOException("Can't delete corrupted db file '" + dbFile.getAbsolutePath() + "':\n");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Every statement uses IF NOT EXISTS, so the retry paths can call this on a live database
     * without touching existing tables or data.
     */
    public void createTables(SQLiteDatabase db) {
        // Contact rows are unique per E164Number and indexed by InBlackOrWhiteList; the column
        // comments give 0, 1 and 2 for no list, black list and white list.
        execInTransaction(db, "CREATE TABLE IF NOT EXISTS Contact\n(\n    ContactId           INTEGER PRIMARY KEY AUTOINCREMENT,\n    E164Number          TEXT NOT NULL,\n    LocalName           TEXT,\n    LocalComment        TEXT,\n    InBlackOrWhiteList  INTEGER NOT NULL DEFAULT(0), -- 0 - not an any list, 1 - in black list, 2 in white list\n    LastCallTime        INTEGER, -- updated by ContactManager.updateLastCallInfo\n    LastCallType        INTEGER, -- incoming / outgoing\n    PhoneBookContactIds TEXT,\n    PhoneBookName       TEXT,\n    PhoneBookTimestamp  INTEGER,\n    PhoneBookPhotoUri   TEXT,\n    KsnResult           INTEGER, -- if null then not loaded yet\n    KsnSpammer          INTEGER,\n    KsnName             TEXT,\n    KsnLabel            TEXT,\n    KsnEmail            TEXT,\n    KsnWebsite          TEXT,\n    KsnIconUrl          TEXT,\n    KsnImageUrl         TEXT,\n    KsnCity             TEXT,\n    KsnCountry          TEXT,\n    KsnStreet           TEXT,\n    KsnZip              TEXT,\n    KsnRegion           TEXT,\n    KsnTimestamp        INTEGER,\n    KsnCategories       TEXT,\n    KsnPhoneNumbers     TEXT,\n    UserData            TEXT,\n    RawNumber           TEXT NOT NULL,\n    RequestTimestamp         INTEGER NOT NULL DEFAULT(0),\n\n    UNIQUE (E164Number)\n);\n\nCREATE INDEX IF NOT EXISTS Contact_InBlackOrWhiteList on Contact (InBlackOrWhiteList);");
        // BlackPool rows are keyed by the pair PhoneNumberFrom and PhoneNumberTo.
        execInTransaction(db, "CREATE TABLE IF NOT EXISTS " + TableName.BlackPool + "\n(\n    PhoneNumberFrom INTEGER NOT NULL,\n    PhoneNumberTo   INTEGER NOT NULL,\n    Comment         TEXT,\n    UserData        TEXT,\n    PRIMARY KEY(PhoneNumberFrom, PhoneNumberTo)\n);\n");
        execInTransaction(db, "CREATE TABLE IF NOT EXISTS " + TableName.Settings + "\n(\n    SettingId          INTEGER PRIMARY KEY AUTOINCREMENT,\n    Key                TEXT NOT NULL,\n    Value              TEXT\n);\nCREATE UNIQUE INDEX IF NOT EXISTS Settings_Key on " + TableName.Settings + " (Key);");
        execInTransaction(db, "CREATE TABLE IF NOT EXISTS " + TableName.Categories.name() + " \n(\n    CategoryId          INTEGER NOT NULL,\n    Name                TEXT NOT NULL,\n    Timestamp           INTEGER NOT NULL,\n    PRIMARY KEY (CategoryId, Timestamp));\n");
        execInTransaction(db, "CREATE TABLE IF NOT EXISTS " + TableName.CallFilterService.name() + " \n(\n    CallerId          TEXT NOT NULL,\n    Mnc               INTEGER,\n    Mcc               INTEGER,\n    Name              TEXT,\n    TagStatus         INTEGER NOT NULL,\n    Tags              TEXT,\n    KsnResult         INTEGER NOT NULL);\nCREATE UNIQUE INDEX IF NOT EXISTS CallFilter_CallerIdMncMcc on " + TableName.CallFilterService.name() + " (CallerId, Mnc, Mcc);");
    }

    @Override
    @TargetApi(23)
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps run in order, and each applies only below its target version: upgrading from 1
        // to 3 adds RawNumber and then RequestTimestamp, while 2 to 3 adds only RequestTimestamp.
        if (oldVersion == 1 && newVersion >= 2) {
            execInTransaction(db, "ALTER TABLE " + TableName.Contact.name() + " ADD COLUMN RawNumber TEXT DEFAULT \"\"");
        }
        if (oldVersion < 3 && newVersion >= 3) {
            execInTransaction(db, "ALTER TABLE " + TableName.Contact.name() + " ADD COLUMN RequestTimestamp INTEGER DEFAULT 0");
        }
    }

    /**
     * Each statement runs in its own transaction. An SQLException is caught without being
     * rethrown, so that statement is never marked successful, and the caller goes on to the next
     * one without being told.
     */
    private void execInTransaction(SQLiteDatabase db, String query) {
        db.beginTransaction();
        try {
            db.execSQL(query);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the constant names in declaration order, for example the five table names for
     * TableName.
     */
    public static <E extends Enum<E>> String[] enumNames(Class<E> enumClass) {
        return toNames(enumClass.getEnumConstants());
    }

    /**
     * A null array gives null, and an empty array gives an empty array.
     */
    public static <E extends Enum<E>> String[] toNames(E... e) {
        if (e == null) {
            return null;
        }
        List<String> list = new ArrayList<>(e.length);
        for (E en : e) {
            list.add(en.name());
        }
        return list.toArray(new String[e.length]);
    }

    /**
     * Tries the insert up to three times and recreates tables after each SQLiteException; after
     * three failures it returns -1. The conflictAlgorithm code is passed straight to
     * insertWithOnConflict.
     */
    private long insertWithRetry(TableName tableName, ContentValues values, int conflictAlgorithm) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                return mDatabase.insertWithOnConflict(tableName.name(), null, values, conflictAlgorithm);
            } catch (SQLiteException e) {
                // recreate any missing tables before the next attempt
                createTables(mDatabase);
            }
        }
        return -1;
    }

    /**
     * Same attempt loop as insertWithRetry, but it returns 0 after three failures.
     */
    private int updateWithRetry(TableName tableName, ContentValues values, String where, String[] whereArgs, int conflictAlgorithm) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                return mDatabase.updateWithOnConflict(tableName.name(), values, where, whereArgs, conflictAlgorithm);
            } catch (SQLiteException e) {
                createTables(mDatabase);
            }
        }
        return 0;
    }

    /**
     * Opens the writable handle. A first SQLiteException is handled by deleting the file and
     * opening once more. Any later SQLiteException or SecurityException is rethrown as
     * IOException.
     */
    private void openDatabase() throws IOException, SdkLicenseViolationException {
        String dbPath = appContext.getDatabasePath("whocalls.db").getPath();
        File dbFile = new File(dbPath);
        try {
            boolean exists;
            if (!dbFile.exists()) {
                exists = false;
            } else {
                exists = true;
            }
            // The directory is prepared before opening only when the file is missing.
            if (!exists) {
                prepareDbFile(dbFile);
            }
            try {
                // The same fixed string is passed to both open attempts.
                mDatabase = getWritableDatabase("12345");
            } catch (SQLiteException error) {
                // the existing file cannot be opened: delete it and create a new one
                if (!dbFile.exists()) {
                    // No file here means the failure does not come from an unreadable existing
                    // file, so deleting would not help.
                    throw new IOException("DB file was not created by getWritableDatabase call", error);
                }
                if (!dbFile.delete()) {
                    throw new IOException("Failed to delete existing db", error);
                }
                // If this second open also fails, the SQLiteException reaches the outer catch and
                // is wrapped in an IOException.
                mDatabase = getWritableDatabase("12345");
            }
        } catch (SecurityException error2) {
            // A SecurityException from the file checks or the open surfaces as an IOException, the
            // same as open failures.
            throw new IOException(error2);
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    /**
     * Groups later helper calls on the same handle: call commitTransaction after the work and
     * finishTransaction on every path, the order used in execInTransaction.
     */
    public void startTransaction() {
        mDatabase.beginTransaction();
    }

    public void commitTransaction() {
        mDatabase.setTransactionSuccessful();
    }

    public void finishTransaction() {
        mDatabase.endTransaction();
    }

    /**
     * Compiles and runs sql once per attempt, binding args through SqlUtils.bindArgs when they are
     * not null, and closes the statement even when execution throws. Returns executeInsert's
     * result, or -1 after three SQLiteExceptions, with tables recreated between attempts.
     */
    public long insertStatement(String sql, String[] args) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                SQLiteStatement statement = mDatabase.compileStatement(sql);
                try {
                    if (args != null) {
                        SqlUtils.bindArgs(statement, args);
                    }
                    return statement.executeInsert();
                } finally {
                    statement.close();
                }
            } catch (SQLiteException e) {
                createTables(mDatabase);
            }
        }
        return -1;
    }

    /**
     * Same attempt loop as insertStatement, but it returns executeUpdateDelete's count of affected
     * rows, or -1 after three failures, where updateWithRetry gives 0.
     */
    public int runUpdate(String sql, String[] args) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                SQLiteStatement statement = mDatabase.compileStatement(sql);
                try {
                    if (args != null) {
                        SqlUtils.bindArgs(statement, args);
                    }
                    return statement.executeUpdateDelete();
                } finally {
                    statement.close();
                }
            } catch (SQLiteException e) {
                createTables(mDatabase);
            }
        }
        return -1;
    }

    public void deleteRows(TableName tableName, String where, String[] whereArgs) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                mDatabase.delete(tableName.name(), where, whereArgs);
            } catch (SQLiteException e) {
                createTables(mDatabase);
            }
        }
    }

    /**
     * Passes conflict code 1 to updateWithRetry; updateOrIgnore below passes 4.
     */
    public int updateRows(TableName tableName, ContentValues values, String where, String[] whereArgs) {
        return updateWithRetry(tableName, values, where, whereArgs, 1);
    }

    public int updateOrIgnore(TableName tableName, ContentValues values, String where, String[] whereArgs) {
        return updateWithRetry(tableName, values, where, whereArgs, 4);
    }

    /**
     * insertIgnore passes conflict code 4 and insertOrReplace passes code 5 to insertWithRetry.
     */
    public long insertIgnore(TableName tableName, ContentValues values) {
        return insertWithRetry(tableName, values, 4);
    }

    public long insertOrReplace(TableName tableName, ContentValues values) {
        return insertWithRetry(tableName, values, 5);
    }

    /**
     * Tries an update with values first, all inside one transaction. Only when the update matched
     * no rows does it insert values merged with valuesToInsert, whose entries win on a shared key.
     * An SQLiteException triggers createTables, and the finally block always ends the transaction.
     */
    public void upsert(TableName tableName, ContentValues values, ContentValues valuesToInsert, String where, String[] whereArgs) {
        long retrysLeft = 3;
        for (int i = 0; i < retrysLeft; i++) {
            try {
                mDatabase.beginTransaction();
                if (mDatabase.update(tableName.name(), values, where, whereArgs) == 0) {
                    ContentValues insertValues = new ContentValues(values);
                    insertValues.putAll(valuesToInsert);
                    mDatabase.insertWithOnConflict(tableName.name(), null, insertValues, 1);
                }
                mDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                createTables(mDatabase);
            } finally {
                mDatabase.endTransaction();
            }
        }
    }

    /**
     * Inserts first with conflict code 4 and the merged values; a negative id leads to an update
     * that uses only values and where. For example, when a row already matches, the insert returns
     * -1, the update changes one row and 0 is returned. If the update changes zero or several
     * rows, the transaction ends unmarked and -1 is returned. An SQLiteException is not retried
     * and propagates.
     */
    public long insertOrUpdate(String tableName, String where, String[] whereArgs, ContentValues values, ContentValues valuesToInsert) {
        mDatabase.beginTransaction();
        try {
            ContentValues insertValues = new ContentValues(values);
            insertValues.putAll(valuesToInsert);
            long id = this.mDatabase.insertWithOnConflict(tableName, null, insertValues, 4);
            if (id < 0) {
                if (this.mDatabase.updateWithOnConflict(tableName, values, where, whereArgs, 4) == 1) {
                    this.mDatabase.setTransactionSuccessful();
                    return 0;
                }
                return -1;
            }
            this.mDatabase.setTransactionSuccessful();
            return id;
        } finally {
            this.mDatabase.endTransaction();
        }
    }

    /**
     * Returns the open Cursor from the handle, which the caller must close; unlike the write
     * helpers, this has no retry.
     */
    public Cursor queryRows(TableName tableName, String[] columns, String where, String[] whereArgs, String groupBy, String having, String orderBy) {
        return mDatabase.query(tableName.name(), columns, where, whereArgs, groupBy, having, orderBy);
    }

    /**
     * Each constant's name() is used verbatim as an SQL table name, so renaming a constant changes
     * the table it addresses.
     */
    public enum TableName {
        Contact,
        Settings,
        Categories,
        BlackPool,
        CallFilterService
    }
}
