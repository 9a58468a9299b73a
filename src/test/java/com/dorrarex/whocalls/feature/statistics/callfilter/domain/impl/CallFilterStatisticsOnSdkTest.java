package com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.CallLog.Calls;

import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.norsavia.remoting.ShadowFileLocalSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * J11.3 begun behind the bases' signature check: once the wizard is done and the call service runs, a call that
 * ends shows up in the phone's call log, and its call-filter statistics reach the engine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class CallFilterStatisticsOnSdkTest {
    /** The phone's call log. */
    public static class CallLogProvider extends ContentProvider {
        private SQLiteDatabase calls;

        @Override
        public boolean onCreate() {
            calls = SQLiteDatabase.create(null);
            calls.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER,"
                    + " type INTEGER, subscription_id TEXT, countryiso TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return calls.query("calls", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = calls.insert("calls", null, values);
            getContext().getContentResolver().notifyChange(Calls.CONTENT_URI, null);
            return Uri.withAppendedPath(Calls.CONTENT_URI, String.valueOf(id));
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aFinishedCallSendsItsStatistics() throws Exception {
        File sent = File.createTempFile("statistics", ".tsv");
        System.setProperty("norsavia.statistics.file", sent.getPath());
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
        SdkStartedApplication.awaitSdkStart();
        SdkStartedApplication.finishWizard();
        Robolectric.buildService(WhoCallsService.class, new Intent(RuntimeEnvironment.getApplication(), WhoCallsService.class))
                .create().startCommand(0, 1);

        long dialled = System.currentTimeMillis();
        Thread.sleep(3000);
        ContentValues call = new ContentValues();
        call.put(Calls.NUMBER, "+15550100123");
        call.put(Calls.DATE, dialled);
        call.put(Calls.DURATION, 2);
        call.put(Calls.TYPE, Calls.OUTGOING_TYPE);
        call.put(Calls.COUNTRY_ISO, "US");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, call);

        for (long end = System.currentTimeMillis() + 20_000; sent.length() == 0 && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // caller, outgoing call (4), without feedback (0), filter off (0), cloud not asked as data transfer is not
        // allowed (4), offline bases not asked by the scenario (4), no SIM (0)
        assertEquals("callfilter\t+15550100123\t4\t0\t0\t4\t4\t0\n", new String(Files.readAllBytes(sent.toPath())));
    }
}
