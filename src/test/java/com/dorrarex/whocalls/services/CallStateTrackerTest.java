package com.dorrarex.whocalls.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Call state tracking in the SDK: phone states become ringing, off-hook and idle callbacks; without call-log access the
 * tracked calls are reported as completed when the call ends (missed if never answered).
 */
@RunWith(RobolectricTestRunner.class)
public class CallStateTrackerTest {
    private static final String NUMBER = "+14155550123";
    private final List<String> events = new ArrayList<>();

    private CallStateTracker tracker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // As WhoCallsManagerImpl builds it (package-private constructor).
        Constructor<CallLogManagerImpl> callLog = CallLogManagerImpl.class.getDeclaredConstructor(Context.class);
        callLog.setAccessible(true);
        return new CallStateTracker(context, callLog.newInstance(context), new CallStateListener() {
            @Override public void onRinging(boolean handsetIsUp, String phoneNumber, int slotId) {
                events.add("ringing " + handsetIsUp + " " + phoneNumber + " " + slotId);
            }
            @Override public void onOffhook(String phoneNumber, int slotId) {
                events.add("offhook " + phoneNumber + " " + slotId);
            }
            @Override public void onIdle(boolean handsetIsUp, boolean hasActiveCalls, int slotId) {
                events.add("idle " + handsetIsUp + " " + hasActiveCalls + " " + slotId);
            }
            @Override public void onOutgoingCall(boolean handsetIsUp, String phoneNumber) {
                events.add("outgoing " + phoneNumber);
            }
            @Override public void onCallsCompleted(CallLogItem[] items) {
                for (CallLogItem item : items) {
                    events.add("completed " + item.getCallType() + " " + item.getE164PhoneNumber());
                }
            }
        });
    }

    @Test
    public void unansweredCallIsReportedMissed() throws Exception {
        CallStateTracker tracker = tracker();
        tracker.onIncomingCall(NUMBER, 1);
        tracker.onCallEnded(1);
        assertEquals("[ringing false " + NUMBER + " 1, completed Missed " + NUMBER + ", idle true false 1]",
                events.toString());
    }

    @Test
    public void answeredCallIsReportedIncoming() throws Exception {
        CallStateTracker tracker = tracker();
        tracker.onIncomingCall(NUMBER, 0);
        tracker.onCallStarted(NUMBER, 0);
        tracker.onCallEnded(0);
        assertEquals("[ringing false " + NUMBER + " 0, offhook " + NUMBER + " 0, completed Incoming " + NUMBER
                + ", idle false true 0]", events.toString());
    }

    @Test
    public void answeredCallFromANationalNumberIsReportedIncoming() throws Exception {
        CallStateTracker tracker = tracker();
        tracker.onIncomingCall("4155550123", 0);
        tracker.onCallStarted("4155550123", 0);
        tracker.onCallEnded(0);
        assertEquals("completed Incoming " + NUMBER, events.get(2));
    }

    @Test
    public void aCallRingingAndEndingWithCallLogAccessLeavesNoCallLogCursorOpen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        Robolectric.setupContentProvider(PhoneManagerImplTest.CallLogKeepingCursors.class, CallLog.AUTHORITY);
        PhoneManagerImplTest.CallLogKeepingCursors.cursors.clear();
        CallStateTracker tracker = tracker();
        tracker.onIncomingCall(NUMBER, 0);
        tracker.onCallEnded(0);
        assertTrue(PhoneManagerImplTest.CallLogKeepingCursors.cursors.size() > 0);
        for (Cursor cursor : PhoneManagerImplTest.CallLogKeepingCursors.cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
