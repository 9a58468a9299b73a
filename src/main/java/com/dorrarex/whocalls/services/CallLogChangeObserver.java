/*
 * Watches the system call log and, on any change, asks WhoCallsService for a call-log update. A
 * single static observer instance is shared. It is registered only when the SDK is ready and
 * READ_CALL_LOG is granted.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.provider.CallLog;

import com.dorrarex.whocalls.impl.Utils;

public final class CallLogChangeObserver extends ContentObserver {
    private static final String TAG = CallLogChangeObserver.class.getSimpleName();
    private static CallLogChangeObserver sInstance;

    public static void register() {
        if (WhoCallsService.isSdkReady()) {
            if (Utils.checkPermission(Manifest.permission.READ_CALL_LOG)) {
                // The first register creates the observer; later calls detach it before attaching
                // it again, so it is registered at most once.
                if (sInstance == null) {
                    sInstance = new CallLogChangeObserver();
                } else {
                    unregister();
                }

                ContentResolver cr = Utils.getApplicationContext().getContentResolver();
                // Passing true also reports changes to rows beneath the call-log URI, not just the
                // URI itself.
                cr.registerContentObserver(CallLog.Calls.CONTENT_URI, true, sInstance);
            }
        }
    }

    /**
     * sInstance is kept after unregistering, so a later register reuses the same object.
     */
    public static void unregister() {
        if (sInstance != null) {
            ContentResolver cr = Utils.getApplicationContext().getContentResolver();
            cr.unregisterContentObserver(sInstance);
        }
    }

    private CallLogChangeObserver() {
        // With a null handler, onChange is invoked directly on the thread that dispatches the
        // change rather than posted to a looper.
        super(null);
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning true means changes the app makes to the call log itself also trigger an update
        // request.
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        WhoCallsService.requestCallLogUpdate(Utils.getApplicationContext());
    }

}
