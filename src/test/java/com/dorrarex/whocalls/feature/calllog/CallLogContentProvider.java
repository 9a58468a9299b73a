package com.dorrarex.whocalls.feature.calllog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test code: the system call log's provider (authority call_log) on an in-memory table of the columns the app reads,
 * taking selection and sort order as the platform's does. Tests put their calls with {@link #addCall}.
 */
public class CallLogContentProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Installs the provider; the app's content resolver then reads the call log from it. */
    public static void install() {
        Robolectric.setupContentProvider(CallLogContentProvider.class, CallLog.AUTHORITY);
    }

    /** A call that ended a while ago: its number, type (Calls.INCOMING_TYPE...), start and duration in seconds. */
    public static void addCall(String number, int type, long date, long duration) {
        ContentValues values = new ContentValues();
        values.put(Calls.NUMBER, number);
        values.put(Calls.TYPE, type);
        values.put(Calls.DATE, date);
        values.put(Calls.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
                + " type INTEGER, subscription_id TEXT, countryiso TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("calls", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("calls", null, values);
        getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
        return Uri.withAppendedPath(Calls.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("calls", selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("calls", values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
