/*
 * Stores the SDK's caller-identification data in one SQLite database, opened with a fixed
 * password, and turns its rows back into domain objects. The constructor opens the database once,
 * recreating the file if the first open throws. Every method then works on that single shared
 * handle. Writes are upserts: most try an update or an insert and fall back to the other, inside
 * transactions that roll back on failure. Reads either collect a whole table into a collection or
 * return lazy cursor-backed iterators that read the current row, advance, and close themselves
 * after the last row. Contact lookups by number also yield contacts for numbers that have no
 * stored row.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.SparseArray;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumbersDatabase;
import com.dorrarex.whocalls.ResultOrError;
import com.dorrarex.whocalls.WhoCallsCore;
import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;
import com.dorrarex.whocalls.callfilterstatistics.CallerTag;
import com.dorrarex.whocalls.callfilterstatistics.CallerTagStatus;
import com.dorrarex.whocalls.impl.callfilterstatistic.CallFilterStatisticImpl;
import com.dorrarex.whocalls.impl.callfilterstatistic.EmptyCallFilterStatistic;
import com.dorrarex.whocalls.internals.KsnCategoriesGroup;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.securestorage.database.SQLiteDatabase;
import com.norsavia.securestorage.database.SQLiteException;
import com.norsavia.securestorage.database.SQLiteOpenHelper;
import com.norsavia.securestorage.database.SQLiteStatement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class DbHelper extends SQLiteOpenHelper {
    /**
     * The file name is passed both to the open helper and to getDatabasePath in open, so the two
     * refer to the same file.
     */
    private final static String DB_NAME = "whocalls.db";
    private static final String TAG = DbHelper.class.getSimpleName();
    /**
     * Closing quote and newline appended to the paths in IOException messages.
     */
    private static final String QUOT_END = "':\n";
    private static final String EQUALITY_SQL_CLAUSE_TEMPLATE = " = ?";
    /**
     * Shared where clause "E164Number = ?", used by the number-based contact lookup and update;
     * the enum constant's string form is its name.
     */
    private static final String CONTACT_WHERE_CLAUS = ContactColumns.E164Number + EQUALITY_SQL_CLAUSE_TEMPLATE;

    private static final int DATABASE_VERSION = 1;
    private static final String CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * Password passed to every getWritableDatabase call in open.
     */
    private static final String PWD = "12345";
    /**
     * Single handle opened in the constructor and shared by every method and by the iterators
     * created here; it is never reassigned.
     */
    private final SQLiteDatabase mDatabase;
    /**
     * Owner object, used for its phone-numbers database and its contact manager when contacts are
     * built.
     */
    private final WhoCalls mWhoCalls;

    /**
     * Opens the database eagerly, so a failed open surfaces as IOException or
     * SdkLicenseViolationException from construction rather than on first use.
     */
    DbHelper(WhoCalls whoCalls) throws IOException, SdkLicenseViolationException {
        super(Utils.getApplicationContext(), DB_NAME, null, DATABASE_VERSION);
        this.mWhoCalls = whoCalls;
        mDatabase = open();
    }

    /**
     * Binds each argument as text at its 1-based position, walking from last to first. A null
     * entry binds SQL NULL, and a null array binds nothing. For {"a", null} it calls bindNull(2)
     * and then bindString(1, "a").
     */
    static void bindAllArgsAsStrings(SQLiteStatement statement, String[] bindArgs) {
        if (bindArgs != null) {
            for (int i = bindArgs.length; i != 0; i--) {
                final String bindArg = bindArgs[i - 1];
                if (bindArg == null) {
                    statement.bindNull(i);
                } else {
                    statement.bindString(i, bindArg);
                }
            }
        }
    }

    /**
     * Builds a comma-separated list of count question marks for an IN clause: count 3 gives "?, ?,
     * ?" and count 0 gives the empty string. A negative count falls to the last branch and yields
     * a single "?".
     */
    static @NonNull
    String generatePlaceHolder(int count) {
        final String questionMarks;
        if (count == 0) {
            questionMarks = "";
        } else if (count == 1) {
            questionMarks = "?";
        } else {
            StringBuilder sb = new StringBuilder().append('?');
            for (int i = 1; i < count; ++i) {
                sb.append(", ?");
            }
            questionMarks = sb.toString();
        }
        return questionMarks;
    }

    /**
     * Makes sure the parent directory exists and that no file remains at the database path,
     * throwing IOException when either step fails.
     */
    private void createPathAndFile(final File dbFile) throws IOException {
        File dbPath = dbFile.getParentFile();
        if ((!dbPath.exists()) && (!dbPath.mkdirs())) {
            throw new IOException("Can't create directory '" +
                    dbFile.getParentFile().getAbsolutePath() + QUOT_END);
        }
        if (dbFile.exists()) {
            if (!dbFile.delete()) {
                throw new IOException("Can't delete corrupted db file '" +
                        dbFile.getAbsolutePath() + QUOT_END);
            }
        }
    }

    /**
     * Runs one SQL string in its own transaction. An SQLException leaves the transaction unmarked,
     * so endTransaction rolls it back, and the caller goes on with its next statement.
     */
    private void execSQLInTransaction(SQLiteDatabase db, String execSql) {
        db.beginTransaction();
        try {
            db.execSQL(execSql);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // Failed statements are ignored; the transaction is rolled back
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts when value is zero or negative, and otherwise updates the row whose key column
     * equals value. It returns the new row id, or value after an update that touched exactly one
     * row. Any other outcome returns -1 with the transaction left unmarked, so it is rolled back.
     * For example, value 7 with key ContactId updates where "ContactId = ?" is bound to "7".
     */
    private long insertOrUpdate(@NonNull String tableName,
                                @NonNull String key,
                                long value,
                                @NonNull ContentValues contentValues) {
        mDatabase.beginTransaction();
        try {
            if (value <= 0) {
                // A negative row id means the insert produced no row; the method then falls
                // through to return -1.
                long rowId = mDatabase.insertWithOnConflict(tableName, null, contentValues, 4);

                if (rowId >= 0) {
                    mDatabase.setTransactionSuccessful();
                    return rowId;
                }
            } else {
                int affected = mDatabase.update(tableName, contentValues, key + EQUALITY_SQL_CLAUSE_TEMPLATE,
                        new String[]{Long.toString(value)});

                // Zero rows and more than one row both count as failure, and the update is rolled
                // back.
                if (affected == 1) {
                    mDatabase.setTransactionSuccessful();
                    return value;
                }
            }
        } finally {
            mDatabase.endTransaction();
        }
        return -1;
    }

    /**
     * Upserts by phone number without a transaction of its own. It adds the number to the values
     * and tries an insert; when that returns a negative row id, it updates the row for that number
     * instead. The caller's ContentValues is modified along the way.
     */
    private void insertOrUpdateContact(@NonNull String e164PhoneNumber, @NonNull ContentValues contentValues, @Nullable String additionalCond) {
        String valueToLook = ContactColumns.E164Number.name();
        String tableName = WhoCallsSdkTables.Contact.name();
        contentValues.put(valueToLook, e164PhoneNumber);
        long rowId = mDatabase.insertWithOnConflict(tableName, null, contentValues, 4);

        if (rowId < 0) {
            // The number is removed before the update so the key column itself is not rewritten;
            // the caller's ContentValues is left without it.
            contentValues.remove(valueToLook);
            String resCond;
            if (additionalCond == null) {
                resCond = CONTACT_WHERE_CLAUS;
            } else {
                // Only the number is bound, so additionalCond must carry no placeholders of its
                // own; the extra condition narrows which existing row the update may touch.
                resCond = CONTACT_WHERE_CLAUS + " AND " + additionalCond;
            }
            mDatabase.updateWithOnConflict(tableName, contentValues, resCond,
                    new String[]{e164PhoneNumber}, 4);
        }
    }

    /**
     * Opens the database with the fixed password, first creating the directory when the file is
     * missing. If the open throws SQLiteException while a file exists, that file is deleted and
     * the open is retried once, so unreadable data is discarded rather than repaired.
     * SecurityException and SQLiteException, including those from the retry, are rethrown as
     * IOException.
     */
    private SQLiteDatabase open() throws IOException, SdkLicenseViolationException {

        Context appContext = Utils.getApplicationContext();
        final String dbPathAndName = appContext.getDatabasePath(DB_NAME).getPath();
        File dbFile = new File(dbPathAndName);
        try {
            // If file does not exist
            if (!dbFile.exists()) {
                createPathAndFile(dbFile);
            }

            SQLiteDatabase db;

            try {
                db = getWritableDatabase(PWD);
            } catch (SQLiteException e) {
                // A file still missing after a failed open means the helper could not create it,
                // and no retry is made.
                if (!dbFile.exists()) {
                    throw new IOException("DB file was not created by getWritableDatabase call", e);
                } else if (!dbFile.delete()) {
                    throw new IOException("Failed to delete existing db", e);
                } else {
                    // The database file is not valid - recovering
                    db = getWritableDatabase(PWD);
                }
            }
            return db;
        } catch (SecurityException e) {
            throw new IOException(e);
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fast mode turns synchronous writes off and keeps the rollback journal in memory. Normal mode
     * restores NORMAL sync and a persisted journal file.
     */
    private void switchFastMode(boolean fast) {
        // Turn synchronous mode on/off
        String synchronousModeCmd = fast ? "PRAGMA synchronous = OFF;" : "PRAGMA synchronous = NORMAL;";
        mDatabase.execSQL(synchronousModeCmd);
        // Switch journaling mode in accordance with desired mode
        String journalModeCmd = fast ? "PRAGMA journal_mode = MEMORY;" : "PRAGMA journal_mode = PERSIST;";
        // Execute journal mode switch command
        Cursor c = null;
        try {
            c = mDatabase.rawQuery(journalModeCmd, null);
            c.moveToNext();
            c.getString(0);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    void acquireReference() {
        mDatabase.acquireReference();
    }

    /**
     * Lets callers group several helper writes into one transaction. They must pair it with
     * endTransaction, calling setTransactionSuccessful first to commit.
     */
    void beginTransaction() {
        mDatabase.beginTransaction();
    }

    public void delete(WhoCallsSdkTables table, String whereClause, String[] whereArgs) {
        mDatabase.delete(table.name(), whereClause, whereArgs);
    }

    public void endTransaction() {
        mDatabase.endTransaction();
    }

    void fastModeOff() {
        switchFastMode(false);
    }

    /**
     * Switches the shared connection to the faster, less durable settings until fastModeOff is
     * called.
     */
    void fastModeOn() {
        switchFastMode(true);
    }

    public @NonNull
    SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * Returns an iterator over phone-book deletions after sinceTimestamp; it reads through the
     * application context and does not touch this database.
     */
    public @NonNull
    CloseableIterator<DeletedPhoneBookInfoImpl> getDeletedPhoneBookEntries(long sinceTimestamp) {
        return new DeletedPhoneBookCursorIterator(Utils.getApplicationContext(), sinceTimestamp);
    }

    /**
     * Rebuilds category groups keyed by timestamp from the Categories table, adding each timestamp
     * it meets to the caller's usedTimestamps. Rows (1,"A",100), (2,"B",100) and (3,"C",200) give
     * two groups, 100 → {1:A, 2:B} and 200 → {3:C}, and add 100 and 200 to the set. An exception
     * stops reading and returns the groups built so far.
     */
    public SparseArray<KsnCategoriesGroup> getKsnCategoriesGroups(@NonNull HashSet<Integer> usedTimestamps) {
        SparseArray<KsnCategoriesGroup> resultArray = new SparseArray<>();
        Cursor cursor = mDatabase.query(WhoCallsSdkTables.Categories.name(),
                new String[]{
                        CategoriesColumns.CategoryId.name(),
                        CategoriesColumns.Name.name(),
                        CategoriesColumns.Timestamp.name()
                },
                null, null, null, null, null);
        if (cursor != null) {
            try {
                // Read value from cursor
                while (cursor.moveToNext()) {
                    // Reading by ordinal works because the projection lists CategoryId, Name and
                    // Timestamp in the same order as CategoriesColumns.
                    int timestamp = cursor.getInt(CategoriesColumns.Timestamp.ordinal());
                    int categoryId = cursor.getInt(CategoriesColumns.CategoryId.ordinal());
                    String categoryName = cursor.getString(CategoriesColumns.Name.ordinal());

                    KsnCategoriesGroup group = resultArray.get(timestamp);
                    if (group == null) {
                        group = new KsnCategoriesGroupImpl(timestamp, new SparseArray<String>());
                        resultArray.append(timestamp, group);
                        usedTimestamps.add(timestamp);
                    }

                    group.getCategories().append(categoryId, categoryName);
                }
            } catch (Exception e) {
                // Return what has been read so far
            } finally {
                cursor.close();
            }
        }
        return resultArray;
    }

    /**
     * Insert with no transaction; the returned row id is dropped, so a failed insert goes
     * unreported.
     */
    public void insert(WhoCallsSdkTables table, ContentValues values) {
        mDatabase.insertWithOnConflict(table.name(), null, values, 4);
    }

    /**
     * Upserts one call-filter row, keyed by caller id, MNC and MCC, inside a transaction. An
     * update that touches no row is followed by an insert, which needs the key columns added to
     * cv, so cv is changed for the caller. Any exception rolls back both steps silently.
     */
    void insertOrUpdateCallFilterInfo(String callerId,
                                      int mnc,
                                      int mcc,
                                      @NonNull ContentValues cv) {
        mDatabase.beginTransaction();
        try {
            // SQLite matches column names case-insensitively, so "MNC" and "MCC" hit the Mnc and
            // Mcc columns; the ints are bound as decimal text.
            int affected = mDatabase.update(WhoCallsSdkTables.CallFilterService.name(), cv,
                    "CallerId = ? AND MNC = ? and MCC = ?",
                    new String[]{callerId, "" + mnc, "" + mcc});
            if (affected == 0) {
                cv.put(CallFilterServiceColumns.CallerId.name(), callerId);
                cv.put(CallFilterServiceColumns.Mnc.name(), mnc);
                cv.put(CallFilterServiceColumns.Mcc.name(), mcc);
                mDatabase.insertWithOnConflict(WhoCallsSdkTables.CallFilterService.name(), null,
                        cv, 4);
            }
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are ignored; the transaction is rolled back
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * Upserts by ContactId: 0 or less inserts a new contact, and a positive id updates that row.
     * Returns the row id or -1, narrowed to int.
     */
    int insertOrUpdateContact(int contactId, ContentValues contentValues) {
        return (int) insertOrUpdate(WhoCallsSdkTables.Contact.name(), ContactColumns.ContactId.name(), contactId, contentValues);
    }

    /**
     * Number-keyed upsert with no extra condition on the update.
     */
    void insertOrUpdateContact(@NonNull String e164PhoneNumber, @NonNull ContentValues contentValues) {
        insertOrUpdateContact(e164PhoneNumber, contentValues, null);
    }

    /**
     * Generic key/value upsert, where key names the column to match and value is the key being
     * stored. If no row matches, value is written to the Key column and the row is inserted, so
     * the insert keys on Key whatever column name was passed. Exceptions roll the transaction back
     * and are swallowed.
     */
    void insertOrUpdateSetting(@NonNull String tableName, @NonNull String key, String value, @NonNull ContentValues contentValues) {
        mDatabase.beginTransaction();
        try {
            long affected = mDatabase.update(tableName, contentValues, key + " = ?", new String[]{value});
            if (affected == 0) {
                contentValues.put(SettingsColumns.Key.name(), value);
                mDatabase.insertWithOnConflict(tableName, null, contentValues, 4);
            }
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are ignored; the transaction is rolled back
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * Builds the five tables, each in its own transaction, so a failing statement is swallowed and
     * the later ones still run. The UNIQUE and primary-key constraints declared here allow at most
     * one row per phone number, setting key, category/timestamp pair, range and caller/MNC/MCC
     * triple. Table names must match the WhoCallsSdkTables constants, since every query uses those
     * names.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE +
                "Contact\n" +
                "(\n" +
                "    ContactId           INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    E164Number          TEXT NOT NULL,\n" +
                "    LocalName           TEXT,\n" +
                "    LocalComment        TEXT,\n" +
                "    InBlackOrWhiteList  INTEGER NOT NULL DEFAULT(0), -- 0 - not an any list, 1 - in black list, 2 in white list\n" +
                "    LastCallTime        INTEGER, -- updated by ContactManager.updateLastCallInfo\n" +
                "    LastCallType        INTEGER, -- incoming / outgoing\n" +
                "    PhoneBookContactIds TEXT,\n" +
                "    PhoneBookName       TEXT,\n" +
                "    PhoneBookTimestamp  INTEGER,\n" +
                "    PhoneBookPhotoUri   TEXT,\n" +
                "    KsnResult           INTEGER, -- if null then not loaded yet\n" +
                "    KsnSpammer          INTEGER,\n" +
                "    KsnName             TEXT,\n" +
                "    KsnLabel            TEXT,\n" +
                "    KsnEmail            TEXT,\n" +
                "    KsnWebsite          TEXT,\n" +
                "    KsnIconUrl          TEXT,\n" +
                "    KsnImageUrl         TEXT,\n" +
                "    KsnCity             TEXT,\n" +
                "    KsnCountry          TEXT,\n" +
                "    KsnStreet           TEXT,\n" +
                "    KsnZip              TEXT,\n" +
                "    KsnRegion           TEXT,\n" +
                "    KsnTimestamp        INTEGER,\n" +
                "    KsnCategories       TEXT,\n" +
                "    KsnPhoneNumbers     TEXT,\n" +
                "    UserData            TEXT,\n" +
                "\n" +
                "    UNIQUE (E164Number)\n" +
                ");\n" +
                "\n" +
                "CREATE INDEX IF NOT EXISTS Contact_InBlackOrWhiteList on Contact (InBlackOrWhiteList);";
        execSQLInTransaction(db, sql);

        // Ranges are keyed by both ends, so the same start with a different end is a separate row.
        sql = CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE +
                "BlackPool\n" +
                "(\n" +
                "    PhoneNumberFrom INTEGER NOT NULL,\n" +
                "    PhoneNumberTo   INTEGER NOT NULL,\n" +
                "    Comment         TEXT,\n" +
                "    UserData        TEXT,\n" +
                "    PRIMARY KEY(PhoneNumberFrom, PhoneNumberTo)\n" +
                ");\n";
        execSQLInTransaction(db, sql);

        sql = CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE + WhoCallsSdkTables.Settings + "\n" +
                "(\n" +
                "    SettingId          INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    Key                TEXT NOT NULL,\n" +
                "    Value              TEXT\n" +
                ");\n" +
                "CREATE UNIQUE INDEX IF NOT EXISTS Settings_Key on " + WhoCallsSdkTables.Settings + " (Key);";
        execSQLInTransaction(db, sql);

        sql = CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE + WhoCallsSdkTables.Categories.name() + " \n" +
                "(\n" +
                "    CategoryId          INTEGER NOT NULL,\n" +
                "    Name                TEXT NOT NULL,\n" +
                "    Timestamp           INTEGER NOT NULL,\n" +
                "    PRIMARY KEY (CategoryId, Timestamp));\n";
        execSQLInTransaction(db, sql);

        sql = CREATE_TABLE_IF_NOT_EXISTS_TEMPLATE + WhoCallsSdkTables.CallFilterService.name() + " \n" +
                "(\n" +
                "    CallerId          TEXT NOT NULL,\n" +
                "    Mnc               INTEGER,\n" +
                "    Mcc               INTEGER,\n" +
                "    Name              TEXT,\n" +
                "    TagStatus         INTEGER NOT NULL,\n" +
                "    Tags              TEXT,\n" +
                "    KsnResult         INTEGER NOT NULL);\n" +
                "CREATE UNIQUE INDEX IF NOT EXISTS CallFilter_CallerIdMncMcc on " + WhoCallsSdkTables.CallFilterService.name() + " (CallerId, Mnc, Mcc);";
        execSQLInTransaction(db, sql);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns a lazy iterator over BlackPool rows. The arguments go straight to the query, so a
     * null selection returns every range.
     */
    public @NonNull
    CloseableIterator<BlackPoolRange> queryBlackPoolRange(String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return new BlackPoolRangeCursorIterator(mDatabase, selection, selectionArgs, groupBy, having, orderBy);
    }

    void releaseReference() {
        mDatabase.releaseReference();
    }

    /**
     * Lists the key triple of every call-filter row. The projection order matches the enum's first
     * three constants, which is why ordinals serve as column indexes. A failure mid-read returns
     * the keys read so far.
     */
    public @NonNull
    List<CallFilterStatisticDbKey> selectCallFilterEntities() {
        ArrayList<CallFilterStatisticDbKey> resultArray = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(WhoCallsSdkTables.CallFilterService.name(),
                    new String[]{
                            CallFilterServiceColumns.CallerId.name(),
                            CallFilterServiceColumns.Mnc.name(),
                            CallFilterServiceColumns.Mcc.name(),
                    },
                    null, null, null, null, null);
            if (cursor != null) {
                // Read value from cursor
                while (cursor.moveToNext()) {
                    String callerId = cursor.getString(CallFilterServiceColumns.CallerId.ordinal());
                    int mnc = cursor.getInt(CallFilterServiceColumns.Mnc.ordinal());
                    int mcc = cursor.getInt(CallFilterServiceColumns.Mcc.ordinal());
                    resultArray.add(new CallFilterStatisticDbKey(callerId, mnc, mcc));
                }
            }
        } catch (Exception e) {
            // Return what has been read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultArray;
    }

    /**
     * Looks up the stored statistic for one caller id, MNC and MCC and builds it from the first
     * matching row. No match, or any exception while reading, yields
     * EmptyCallFilterStatistic.NoData.
     */
    public @NonNull
    ResultOrError<CallFilterStatistic> selectCallFilterEntry(@NonNull String callerId,
                                                                 int mnc,
                                                                 int mcc) {
        ResultHolder<CallFilterStatistic> holder;
        Cursor cursor = null;
        try {
            String selection = CallFilterServiceColumns.CallerId.name() + EQUALITY_SQL_CLAUSE_TEMPLATE
                    + " AND " + CallFilterServiceColumns.Mnc.name() + EQUALITY_SQL_CLAUSE_TEMPLATE
                    + " AND " + CallFilterServiceColumns.Mcc.name() + EQUALITY_SQL_CLAUSE_TEMPLATE;
            cursor = mDatabase.query(WhoCallsSdkTables.CallFilterService.name(),
                    new String[]{
                            CallFilterServiceColumns.Name.name(),
                            CallFilterServiceColumns.Tags.name(),
                            CallFilterServiceColumns.TagStatus.name(),
                            CallFilterServiceColumns.KsnResult.name()
                    },
                    selection, new String[]{callerId, "" + mnc, "" + mcc},
                    null, null, null);
            if (cursor != null) {
                // Read value from cursor
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex(CallFilterServiceColumns.Name.name()));
                    String tagsStr = cursor.getString(cursor.getColumnIndex(CallFilterServiceColumns.Tags.name()));
                    // TagStatus is stored as a CallerTagStatus ordinal; a value outside the enum's
                    // range throws and ends in the NoData result.
                    CallerTagStatus status = CallerTagStatus.values()[cursor.getInt(cursor.getColumnIndex(CallFilterServiceColumns.TagStatus.name()))];
                    CallerTag[] tags = null;
                    // An empty or missing Tags string leaves tags null instead of being parsed.
                    if (!StringUtils.isEmpty(tagsStr)) {
                        tags = CallFilterStatisticImpl.tagsFromString(tagsStr);
                    }
                    CallFilterStatistic result = new CallFilterStatisticImpl(callerId,
                            mnc, mcc, name, status, tags, null);
                    holder = new ResultHolder<>(result);
                    return holder;
                }
            }
        } catch (Exception e) {
            // Fall through to the "no data" result
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        holder = new ResultHolder<>(EmptyCallFilterStatistic.NoData);
        return holder;
    }

    /**
     * Returns the stored contact for one number, or null if there is none. The iterator is closed
     * in every case, even when next throws.
     */
    @Nullable
    ContactImpl selectContactByE164Number(@NonNull String e164PhoneNumber) {
        String[] selectionArgs = new String[]{e164PhoneNumber};
        ContactCursorIterator iterator = new ContactCursorIterator(mWhoCalls.getPhoneNumbersDatabase(), mDatabase,
                CONTACT_WHERE_CLAUS, selectionArgs, null,
                null, null);
        try {
            if (iterator.hasNext()) {
                return iterator.next();
            } else {
                return null;
            }
        } finally {
            iterator.close();
        }
    }

    /**
     * Iterates every stored contact. An empty number set makes ContactSetIterator query without a
     * filter and leaves no extra numbers to produce.
     */
    public @NonNull
    CloseableIterator<Contact> selectContacts() {
        return new ContactSetIterator(mWhoCalls, mDatabase, new HashSet<String>());
    }

    /**
     * Matches InBlackOrWhiteList against the state's ordinal, so the declaration order of
     * BlackWhiteState must match the integers stored in that column.
     */
    public @NonNull
    CloseableIterator<Contact> selectContactsByBlackWhiteListState(@NonNull BlackWhiteState state) {
        return new ContactCursorIterator(mWhoCalls.getPhoneNumbersDatabase(), mDatabase,
                ContactColumns.InBlackOrWhiteList.name() + EQUALITY_SQL_CLAUSE_TEMPLATE, new String[]{String.valueOf(state.ordinal())},
                null, null, null);
    }

    /**
     * An empty set gets an empty iterator here because ContactSetIterator treats an empty
     * collection as "all contacts".
     */
    public @NonNull
    CloseableIterator<Contact> selectContactsByE164Number(HashSet<String> phoneToLookFor) {
        if (phoneToLookFor.isEmpty()) {
            return new EmptyContactCursorIterator();
        }
        return new ContactSetIterator(mWhoCalls, mDatabase, phoneToLookFor);
    }

    /**
     * Loads all settings into a map. A NULL Value is kept as a null mapping, so the key still
     * shows as present. On failure the map holds whatever was read before.
     */
    public @NonNull
    HashMap<String, String> selectSettings() {
        HashMap<String, String> resultMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(WhoCallsSdkTables.Settings.name(),
                    new String[]{
                            SettingsColumns.SettingId.name(),
                            SettingsColumns.Key.name(),
                            SettingsColumns.Value.name(),
                    },
                    null, null, null, null, null);
            if (cursor != null) {
                // Read value from cursor
                while (cursor.moveToNext()) {
                    String key = cursor.getString(SettingsColumns.Key.ordinal());
                    String val = cursor.isNull(SettingsColumns.Value.ordinal()) ? null : cursor.getString(SettingsColumns.Value.ordinal());
                    resultMap.put(key, val);
                }
            }
        } catch (Exception e) {
            // Return what has been read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultMap;
    }

    void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    /**
     * Update with no transaction; the number of rows affected is not reported.
     */
    public void update(WhoCallsSdkTables table, ContentValues values, String where, String[] whereArgs) {
        mDatabase.updateWithOnConflict(table.name(), values, where, whereArgs, 4);
    }

    /**
     * Writes a whole category group in one transaction. Each category name is updated for its id
     * and the group's timestamp, and is inserted with both keys when no row matched. Any exception
     * rolls back the whole group.
     */
    public void updateCategories(KsnCategoriesGroup group) {
        mDatabase.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < group.getCategories().size(); ++i) {
                int key = group.getCategories().keyAt(i);
                String value = group.getCategories().valueAt(i);
                // The values are cleared each round because an insert adds CategoryId and
                // Timestamp, which must not leak into the next update's SET list.
                cv.clear();
                cv.put(CategoriesColumns.Name.name(), value);
                int affected = mDatabase.update(WhoCallsSdkTables.Categories.name(), cv,
                        CategoriesColumns.CategoryId.name() + EQUALITY_SQL_CLAUSE_TEMPLATE + " AND " + CategoriesColumns.Timestamp.name() + EQUALITY_SQL_CLAUSE_TEMPLATE,
                        new String[]{String.valueOf(key), String.valueOf(group.getTimestamp())});
                if (affected == 0) {
                    cv.put(CategoriesColumns.CategoryId.name(), key);
                    cv.put(CategoriesColumns.Timestamp.name(), group.getTimestamp());
                    mDatabase.insertWithOnConflict(WhoCallsSdkTables.Categories.name(), null,
                            cv, 4);
                }
            }
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are ignored; the transaction is rolled back
        } finally {
            mDatabase.endTransaction();
        }
    }

    /**
     * Names double as column names; the first three ordinals also serve as cursor indexes in
     * selectCallFilterEntities.
     */
    enum CallFilterServiceColumns {
        CallerId,
        Mnc,
        Mcc,
        Name,
        TagStatus,
        Tags,
        KsnResult
    }

    /**
     * Names equal the Contact column names, but the order differs from the table's (E164Number is
     * last here and second in the table), so columns are looked up by name, never by ordinal.
     */
    enum ContactColumns {
        ContactId,
        LocalName,
        LocalComment,
        InBlackOrWhiteList,
        LastCallTime,
        LastCallType,
        PhoneBookContactIds,
        PhoneBookName,
        PhoneBookTimestamp,
        PhoneBookPhotoUri,
        KsnResult,
        KsnSpammer,
        KsnName,
        KsnLabel,
        KsnEmail,
        KsnWebsite,
        KsnIconUrl,
        KsnImageUrl,
        KsnTimestamp,
        KsnCategories,
        KsnCity,
        KsnCountry,
        KsnStreet,
        KsnZip,
        KsnRegion,
        KsnPhoneNumbers,
        UserData,
        E164Number
    }

    /**
     * The name() of each constant is the SQL table name used by every query and write.
     */
    enum WhoCallsSdkTables {
        Contact,
        Settings,
        Categories,
        BlackPool,
        CallFilterService,
    }

    /**
     * Ordinals match the projection in selectSettings and are used there as cursor indexes.
     */
    enum SettingsColumns {
        SettingId,
        Key,
        Value
    }

    /**
     * Ordinals match the projection in getKsnCategoriesGroups and are used there as cursor
     * indexes.
     */
    enum CategoriesColumns {
        CategoryId,
        Name,
        Timestamp
    }

    /**
     * Looked up by name in BlackPoolRangeCursorIterator.
     */
    enum BlackPoolColumns {
        PhoneNumberFrom,
        PhoneNumberTo,
        Comment,
        UserData
    }

    /**
     * Immutable key of one CallFilterService row, as listed by selectCallFilterEntities.
     */
    public static class CallFilterStatisticDbKey {
        private final String mCallerId;
        private final int mMnc;
        private final int mMcc;

        CallFilterStatisticDbKey(@NonNull String callerId, int mnc, int mcc) {
            this.mCallerId = callerId;
            this.mMnc = mnc;
            this.mMcc = mcc;
        }

        @NonNull
        public String getCallerId() {
            return mCallerId;
        }

        public int getMcc() {
            return mMcc;
        }

        public int getMnc() {
            return mMnc;
        }
    }

    /**
     * Iterator with no elements, returned for an empty number lookup; close does nothing.
     */
    static class EmptyContactCursorIterator implements CloseableIterator<Contact> {
        @Override
        public void close() {
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public ContactImpl next() {
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Lazy iterator over BlackPool rows. The cursor stays parked on the row that next() will
     * return, and hasNext only reports whether such a row exists.
     */
    static class BlackPoolRangeCursorIterator implements CloseableIterator<BlackPoolRange> {

        private Cursor mCursor;
        private boolean mCanMoveNext;

        /**
         * Column indexes are resolved once per process and shared by all instances; this fits
         * because every query selects all columns of the same table.
         */
        private static volatile boolean sIndexesResolved;
        private static int sPhoneNumberFromIndex;
        private static int sPhoneNumberToIndex;
        private static int sCommentIndex;
        private static int sUserDataIndex;

        BlackPoolRangeCursorIterator(SQLiteDatabase db, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            // A null projection selects every column, which lets the cached indexes fit every
            // cursor.
            mCursor = db.query(WhoCallsSdkTables.BlackPool.name(), null, selection, selectionArgs, groupBy, having, orderBy);
            // Stepping to the first row here lets hasNext answer without touching the cursor.
            mCanMoveNext = (mCursor != null) && mCursor.moveToNext();
        }

        private static void tryGetColumnsIndex(Cursor cursor) {
            if (!sIndexesResolved) {
                sPhoneNumberFromIndex = cursor.getColumnIndex(BlackPoolColumns.PhoneNumberFrom.name());
                sPhoneNumberToIndex = cursor.getColumnIndex(BlackPoolColumns.PhoneNumberTo.name());
                sCommentIndex = cursor.getColumnIndex(BlackPoolColumns.Comment.name());
                sUserDataIndex = cursor.getColumnIndex(BlackPoolColumns.UserData.name());
                sIndexesResolved = true;
            }
        }

        /**
         * After the first call the cursor is nulled, so repeat calls do nothing.
         */
        @Override
        public void close() {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
                mCanMoveNext = false;
            }
        }

        @Override
        public boolean hasNext() {
            return mCanMoveNext;
        }

        @Override
        public BlackPoolRangeImpl next() {
            if (mCursor == null) {
                throw new IllegalStateException("The CloseableIterator<PhoneBookInfo> is closed.");
            }
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Indexes are resolved here, on the first row ever read, not in the constructor.
            tryGetColumnsIndex(mCursor);
            BlackPoolRangeImpl result = new BlackPoolRangeImpl(Utils.getApplicationContext(),
                    mCursor.getLong(sPhoneNumberFromIndex),
                    mCursor.getLong(sPhoneNumberToIndex),
                    mCursor.getString(sCommentIndex),
                    mCursor.getString(sUserDataIndex));
            // The cursor advances after reading, so the next call finds its row ready. Reaching
            // the end closes the cursor at once, so a fully consumed iterator needs no explicit
            // close.
            mCanMoveNext = mCursor.moveToNext();
            if (!mCanMoveNext) {
                close();
            }
            return result;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Lazy iterator that turns Contact rows into ContactImpl objects, merging stored user data,
     * cloud (Ksn) info and phone-book info. Cloud info falls back to the phone-numbers database
     * when the row holds none.
     */
    static class ContactCursorIterator implements CloseableIterator<Contact> {
        private final PhoneNumbersDatabase mPhoneNumbersDatabase;
        private Cursor mCursor;
        private boolean mCanMoveNext;

        /**
         * Shared across instances like the BlackPool cache, and filled from the first non-null
         * cursor.
         */
        private static boolean sIndexesResolved;

        private static int sContactIdIndex;
        private static int sE164NumberIndex;
        private static int sLocalNameIndex;
        private static int sLocalCommentIndex;
        private static int sUserDataIndex;
        private static int sInBlackOrWhiteListIndex;
        private static int sLastCallTimeIndex;
        private static int sLastCallTypeIndex;

        private static int sPhoneBookContactIdsIndex;
        private static int sPhoneBookPhotoUriIndex;
        private static int sPhoneBookNameIndex;
        private static int sPhoneBookTimestampIndex;
        private static int sKsnResultIndex;
        private static int sKsnSpammerIndex;
        private static int sKsnNameIndex;
        private static int sKsnLabelIndex;
        private static int sKsnEmailIndex;
        private static int sKsnWebsiteIndex;
        private static int sKsnIconUrlIndex;
        private static int sKsnImageUrlIndex;
        private static int sKsnTimestampIndex;
        private static int sKsnCategoriesIndex;
        private static int sKsnCityIndex;
        private static int sKsnCountryIndex;
        private static int sKsnStreetIndex;
        private static int sKsnZipIndex;
        private static int sKsnRegionIndex;
        private static int sKsnPhoneNumbersIndex;

        ContactCursorIterator(PhoneNumbersDatabase phoneNumbersDatabase, SQLiteDatabase db, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            this.mPhoneNumbersDatabase = phoneNumbersDatabase;
            // All columns are selected so the cached indexes are valid for every query.
            mCursor = db.query(WhoCallsSdkTables.Contact.name(), null, selection, selectionArgs, groupBy, having, orderBy);
            if (mCursor == null) {
                mCanMoveNext = false;
                return;
            }
            mCanMoveNext = mCursor.moveToNext();
            // Indexes resolve even when the cursor is empty, so later iterators find them ready.
            tryGetColumnsIndex(mCursor);
        }

        /**
         * True when any Ksn detail column is non-null; KsnResult and KsnPhoneNumbers are not part
         * of the test.
         */
        private boolean hasKsnInfo(Cursor cursor) {
            return !(cursor.isNull(sKsnSpammerIndex) &&
                    cursor.isNull(sKsnNameIndex) &&
                    cursor.isNull(sKsnLabelIndex) &&
                    cursor.isNull(sKsnEmailIndex) &&
                    cursor.isNull(sKsnWebsiteIndex) &&
                    cursor.isNull(sKsnIconUrlIndex) &&
                    cursor.isNull(sKsnImageUrlIndex) &&
                    cursor.isNull(sKsnTimestampIndex) &&
                    cursor.isNull(sKsnCategoriesIndex) &&
                    cursor.isNull(sKsnCityIndex) &&
                    cursor.isNull(sKsnCountryIndex) &&
                    cursor.isNull(sKsnStreetIndex) &&
                    cursor.isNull(sKsnZipIndex) &&
                    cursor.isNull(sKsnRegionIndex));
        }

        /**
         * Used only after isPhoneBookEntryDownloaded is true, where it reduces to: name, timestamp
         * or photo URI is non-null.
         */
        private boolean hasPhoneBookEntry(Cursor cursor) {
            return !(cursor.isNull(sPhoneBookNameIndex) &&
                    cursor.isNull(sPhoneBookTimestampIndex) &&
                    cursor.isNull(sPhoneBookPhotoUriIndex) &&
                    isPhoneBookEntryDownloaded(cursor));
        }

        /**
         * Ksn data counts as present when a result code was stored or any detail column is set.
         */
        private boolean isKsnInfoAvailable(Cursor cursor) {
            return !cursor.isNull(sKsnResultIndex) || hasKsnInfo(cursor);
        }

        private boolean isKsnInfoDownloadedFromKsn(Cursor cursor) {
            return !cursor.isNull(sKsnResultIndex);
        }

        private boolean isPhoneBookEntryDownloaded(Cursor cursor) {
            return (!cursor.isNull(sPhoneBookContactIdsIndex));
        }

        /**
         * Assembles one contact from the current row. User fields, cloud info and phone-book info
         * come from their own readers, and the manager objects come from the WhoCallsCore
         * singleton, which must already hold a manager.
         */
        private @NonNull
        ContactImpl readContact(@NonNull String e164PhoneStr, Cursor cursor) {
            ContactImpl contact;
            final WhoCallsManagerImpl core = WhoCallsCore.getInstance().getManager();
            // The same E.164 string fills both arguments of PhoneNumberImpl.
            UserProvidedInfoImpl userProvidedInfo = new UserProvidedInfoImpl(
                    new PhoneNumberImpl(e164PhoneStr, e164PhoneStr),
                    cursor.getString(sLocalNameIndex),
                    cursor.getString(sLocalCommentIndex),
                    BlackWhiteState.fromInt(cursor.getInt(sInBlackOrWhiteListIndex)),
                    cursor.getString(sUserDataIndex),
                    core.getBlackPoolManager(), core.getPhoneNumberInfoManager(), core.getCloudInfoManager(),
                    core.getContactManager().getContactStorage(), core.getContactManager().getFilterManager());
            ResultOrError<CloudInfo> cloudInfo = readKsnInfo(e164PhoneStr, cursor);
            PhoneBookInfo phoneBookEntry = readPhoneBookEntry(cursor);
            contact = new ContactImpl(
                    e164PhoneStr,
                    cursor.getInt(sContactIdIndex),
                    userProvidedInfo,
                    cloudInfo,
                    phoneBookEntry,
                    cursor.getLong(sLastCallTimeIndex),
                    CallType.fromInt(cursor.getInt(sLastCallTypeIndex)));
            return contact;
        }

        /**
         * Picks the cloud info from three cases. With no Ksn result and no details, the
         * phone-numbers database answer is used as is. With details present, a KsnInfo is built
         * from the row. With a result code only, the database is asked; if it reports NotLoaded,
         * the code decides: code 0 gives NoData and code 5 gives Error, both carrying the code.
         */
        private @NonNull
        ResultOrError<CloudInfo> readKsnInfo(@NonNull String e164PhoneStr, Cursor cursor) {
            ResultOrError<CloudInfo> result;
            int ksnResultCode;
            if (isKsnInfoAvailable(cursor)) {
                final boolean isKsnInfoDownloadedFromKsn = isKsnInfoDownloadedFromKsn(cursor);
                if (isKsnInfoDownloadedFromKsn) {
                    ksnResultCode = cursor.getInt(sKsnResultIndex);
                } else {
                    // Details written without a Ksn result get code 0 and, below, timestamp 0.
                    ksnResultCode = 0;
                }
                if (hasKsnInfo(cursor)) {
                    boolean spammer = cursor.getInt(sKsnSpammerIndex) != 0;
                    String name = cursor.getString(sKsnNameIndex);
                    int[] categories = KsnInfo.categoriesFromString(cursor.getString(sKsnCategoriesIndex));
                    String label = cursor.getString(sKsnLabelIndex);
                    String email = cursor.getString(sKsnEmailIndex);
                    String website = cursor.getString(sKsnWebsiteIndex);
                    String iconUrl = cursor.getString(sKsnIconUrlIndex);
                    String imageUrl = cursor.getString(sKsnImageUrlIndex);
                    int timestamp = isKsnInfoDownloadedFromKsn ? cursor.getInt(sKsnTimestampIndex) : 0;
                    String city = cursor.getString(sKsnCityIndex);
                    String country = cursor.getString(sKsnCountryIndex);
                    String street = cursor.getString(sKsnStreetIndex);
                    String zip = cursor.getString(sKsnZipIndex);
                    String region = cursor.getString(sKsnRegionIndex);
                    String phonesStr = cursor.getString(sKsnPhoneNumbersIndex);
                    // Address is null when all five parts are null; otherwise any missing parts
                    // stay null inside AddressImpl.
                    AddressImpl address = ((city == null) && (country == null) && (street == null) && (zip == null) && (region == null)) ? null : new AddressImpl(zip, country, region, city, street);
                    result = new ResultHolder<>(new KsnInfo(
                            e164PhoneStr,
                            spammer,
                            name,
                            email,
                            label,
                            website,
                            iconUrl,
                            imageUrl,
                            phonesStr,
                            timestamp,
                            categories,
                            address),
                            ksnResultCode
                    );
                } else {
                    // This branch is reached only with KsnResult non-null, so ksnResultCode holds
                    // the stored code.
                    CloudInfo cloudInfo = mPhoneNumbersDatabase.getCloudInfo(e164PhoneStr);
                    if (cloudInfo == EmptyCloudInfo.NotLoaded) {
                        result = new ResultHolder<>(ksnResultCode != 0 ? EmptyCloudInfo.Error : EmptyCloudInfo.NoData, ksnResultCode);
                    } else {
                        result = new ResultHolder<>(cloudInfo);
                    }
                }
            } else {
                result = new ResultHolder<>(mPhoneNumbersDatabase.getCloudInfo(e164PhoneStr));
            }
            return result;
        }

        /**
         * Returns phone-book info only when PhoneBookContactIds is set and at least one of name,
         * timestamp or photo URI is stored. Every other case gives EmptyPhoneBookInfo.NoData.
         */
        private @NonNull
        PhoneBookInfo readPhoneBookEntry(Cursor cursor) {
            PhoneBookInfo result;
            if (isPhoneBookEntryDownloaded(cursor)) {
                if (hasPhoneBookEntry(cursor)) {
                    String contactId = cursor.getString(sPhoneBookContactIdsIndex);
                    String name = cursor.getString(sPhoneBookNameIndex);
                    long timestamp = cursor.getLong(sPhoneBookTimestampIndex);
                    String uri = cursor.getString(sPhoneBookPhotoUriIndex);
                    // A stored photo URI string is parsed back into a Uri; null stays null.
                    result = new PhoneBookInfoImpl(Utils.getApplicationContext(), null, contactId, name, uri == null ? null : Uri.parse(uri), timestamp,
                            (PhoneBookManagerImpl) WhoCallsCore.getInstance().getManager().getPhoneBookManager());
                } else {
                    result = EmptyPhoneBookInfo.NoData;
                }
            } else {
                result = EmptyPhoneBookInfo.NoData;
            }
            return result;
        }

        /**
         * As in the BlackPool variant, the flag is set last, after every index has been read.
         */
        private static void tryGetColumnsIndex(Cursor cursor) {
            if (!sIndexesResolved) {
                sContactIdIndex = cursor.getColumnIndex(ContactColumns.ContactId.name());
                sLocalNameIndex = cursor.getColumnIndex(ContactColumns.LocalName.name());
                sLocalCommentIndex = cursor.getColumnIndex(ContactColumns.LocalComment.name());
                sUserDataIndex = cursor.getColumnIndex(ContactColumns.UserData.name());
                sInBlackOrWhiteListIndex = cursor.getColumnIndex(ContactColumns.InBlackOrWhiteList.name());
                sLastCallTimeIndex = cursor.getColumnIndex(ContactColumns.LastCallTime.name());
                sLastCallTypeIndex = cursor.getColumnIndex(ContactColumns.LastCallType.name());

                sPhoneBookContactIdsIndex = cursor.getColumnIndex(ContactColumns.PhoneBookContactIds.name());
                sPhoneBookNameIndex = cursor.getColumnIndex(ContactColumns.PhoneBookName.name());
                sPhoneBookTimestampIndex = cursor.getColumnIndex(ContactColumns.PhoneBookTimestamp.name());
                sPhoneBookPhotoUriIndex = cursor.getColumnIndex(ContactColumns.PhoneBookPhotoUri.name());
                sKsnResultIndex = cursor.getColumnIndex(ContactColumns.KsnResult.name());
                sKsnSpammerIndex = cursor.getColumnIndex(ContactColumns.KsnSpammer.name());
                sKsnNameIndex = cursor.getColumnIndex(ContactColumns.KsnName.name());
                sKsnLabelIndex = cursor.getColumnIndex(ContactColumns.KsnLabel.name());
                sKsnEmailIndex = cursor.getColumnIndex(ContactColumns.KsnEmail.name());
                sKsnWebsiteIndex = cursor.getColumnIndex(ContactColumns.KsnWebsite.name());
                sKsnIconUrlIndex = cursor.getColumnIndex(ContactColumns.KsnIconUrl.name());
                sKsnImageUrlIndex = cursor.getColumnIndex(ContactColumns.KsnImageUrl.name());
                sKsnTimestampIndex = cursor.getColumnIndex(ContactColumns.KsnTimestamp.name());
                sKsnCategoriesIndex = cursor.getColumnIndex(ContactColumns.KsnCategories.name());
                sKsnCityIndex = cursor.getColumnIndex(ContactColumns.KsnCity.name());
                sKsnCountryIndex = cursor.getColumnIndex(ContactColumns.KsnCountry.name());
                sKsnStreetIndex = cursor.getColumnIndex(ContactColumns.KsnStreet.name());
                sKsnZipIndex = cursor.getColumnIndex(ContactColumns.KsnZip.name());
                sKsnRegionIndex = cursor.getColumnIndex(ContactColumns.KsnRegion.name());
                sKsnPhoneNumbersIndex = cursor.getColumnIndex(ContactColumns.KsnPhoneNumbers.name());
                sE164NumberIndex = cursor.getColumnIndex(ContactColumns.E164Number.name());

                sIndexesResolved = true;
            }
        }

        @Override
        public void close() {
            if (mCursor != null) {
                mCursor.close();
                mCursor = null;
                mCanMoveNext = false;
            }
        }

        @Override
        public boolean hasNext() {
            return mCanMoveNext;
        }

        /**
         * Reads the number from the current row, builds the contact, then advances and closes on
         * the last row, as the BlackPool iterator does.
         */
        @Override
        public ContactImpl next() {
            if (mCursor == null) {
                throw new IllegalStateException("The CloseableIterator<PhoneBookInfo> is closed.");
            }
            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            String e164PhoneStr = mCursor.getString(sE164NumberIndex);

            final Contact contact = readContact(e164PhoneStr, mCursor);
            mCanMoveNext = mCursor.moveToNext();
            if (!mCanMoveNext) {
                close();
            }
            return (ContactImpl) contact;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Iterates the stored contacts for a set of numbers. It then yields, for each number that had
     * no row, the contact that the contact manager returns for it. With an empty set it lists
     * every stored contact and nothing more.
     */
    private static class ContactSetIterator implements CloseableIterator<Contact> {

        private final WhoCalls mWhoCalls;
        /**
         * Starts as a copy of the requested numbers. Each number returned from the database is
         * removed, leaving those with no row.
         */
        private final HashSet<String> mRemainingPhonesSet;
        private final ContactCursorIterator mIterator;
        /**
         * Created only once the database rows are used up, so all removals from the set happen
         * before it exists.
         */
        private Iterator<String> mRemainingPhonesIterator;

        ContactSetIterator(@NonNull WhoCalls whoCalls, @NonNull SQLiteDatabase db, @NonNull Collection<String> phoneNumbers) {
            this.mWhoCalls = whoCalls;
            if (phoneNumbers.size() > 0) {
                mRemainingPhonesSet = new HashSet<>(phoneNumbers);
                // For three numbers this builds "E164Number IN (?,?,?," and then trims the last
                // comma. Placeholders follow phoneNumbers while arguments come from the
                // deduplicated copy, so the input must hold no duplicates, as a HashSet
                // guarantees.
                StringBuilder sb = new StringBuilder(ContactColumns.E164Number.name()).append(" IN (");
                for (String ignored : phoneNumbers) {
                    sb.append("?,");
                }
                sb.setLength(sb.length() - 1);
                sb.append(')');
                mIterator = new ContactCursorIterator(mWhoCalls.getPhoneNumbersDatabase(), db,
                        sb.toString(),
                        mRemainingPhonesSet.toArray(new String[mRemainingPhonesSet.size()]),
                        null, null, null);
            } else {
                mRemainingPhonesSet = new HashSet<>();
                mIterator = new ContactCursorIterator(
                        mWhoCalls.getPhoneNumbersDatabase(),
                        db, null, null, null, null, null);
            }
        }

        /**
         * Closes only the database cursor; the remaining numbers need no cleanup.
         */
        @Override
        public void close() {
            mIterator.close();
        }

        @Override
        public boolean hasNext() {
            if (mIterator.hasNext()) {
                return true;
            } else {
                if (mRemainingPhonesIterator == null) {
                    mRemainingPhonesIterator = mRemainingPhonesSet.iterator();
                }
                return mRemainingPhonesIterator.hasNext();
            }
        }

        /**
         * After the database rows run out, hasNext must have been called first, because it creates
         * the remaining-number iterator that the second branch reads.
         */
        @Override
        public Contact next() {
            final Contact contact;
            if (mIterator.hasNext()) {
                ContactImpl dbContact = mIterator.next();
                contact = dbContact;
                // Removing the number here keeps a stored contact from being produced a second
                // time from the remaining set.
                mRemainingPhonesSet.remove(dbContact.getE164PhoneNumber());
            } else if (mRemainingPhonesIterator.hasNext()) {
                String remaining = mRemainingPhonesIterator.next();
                contact = mWhoCalls.getContactManager().getContact(remaining);
            } else {
                throw new NoSuchElementException();
            }
            return contact;
        }
    }
}
