/*
 * Watches the system call log and, on every change, asks WhoCallsService to refresh its call data.
 * One shared observer is kept in a static field: register creates it once, or removes its earlier
 * registration, and then attaches it again, while unregister detaches it but leaves the instance
 * in place.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.provider.CallLog;

/**
 * Observer that reports call log changes to the service.
 */
public final class CallLogObserver extends ContentObserver {

    /**
     * Also serves as the lock for register and unregister, because it is one String object shared
     * by every caller.
     */
    private static final String tag = CallLogObserver.class.getSimpleName();

    @SuppressLint("StaticFieldLeak")
    private static CallLogObserver instance;
    private final Context context;

    private CallLogObserver(Context context) {
        super(null);
        this.context = context;
    }

    /**
     * Does nothing unless the SDK is ready and READ_CALL_LOG is granted; a later call reuses the
     * instance, which keeps the first context it was given.
     */
    public static void register(Context context) {
        if (WhoCallsService.isSdkReady() == false) {
            return;
        }

        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            synchronized (tag) {
                if (instance == null) {
                    instance = new CallLogObserver(context);
                } else {
                    unregister(context);
                }

                context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,
                        instance);
            }
        }
    }

    static void unregister(Context context) {
        synchronized (tag) {
            if (instance != null) {
                context.getContentResolver().unregisterContentObserver(instance);
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        WhoCallsService.requestCallLogUpdate(context);
    }

    /**
     * Returning true makes changes caused by this observer itself trigger onChange as well.
     */
    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }
}
