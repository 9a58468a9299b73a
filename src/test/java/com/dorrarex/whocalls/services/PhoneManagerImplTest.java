package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.dorrarex.who_calls.Device;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;
import com.dorrarex.whocalls.impl.WhoCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone manager's call-log polls while a call rings and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneManagerImplTest {
    /** The system's call log, keeping each cursor it hands out. */
    public static class CallLogKeepingCursors extends Device.CallLogProvider {
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, args, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void aCallThatRingsAndEndsLeavesNoCallLogCursorOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WhoCalls.setApplication(app);
        Robolectric.setupContentProvider(CallLogKeepingCursors.class, CallLog.AUTHORITY);
        CallLogKeepingCursors.cursors.clear();
        Constructor<CallLogManagerImpl> callLog = CallLogManagerImpl.class.getDeclaredConstructor(Context.class);
        callLog.setAccessible(true);
        PhoneManagerImpl phone = new PhoneManagerImpl(callLog.newInstance(app));

        phone.onRinging("+14155550123", 0);
        phone.onIdle("+14155550123", 0);

        assertEquals(20, CallLogKeepingCursors.cursors.size());
        for (Cursor cursor : CallLogKeepingCursors.cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
