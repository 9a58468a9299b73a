/*
 * Keeps the PhoneStateChangeListener objects that receive call state changes from
 * TelephonyManager, one per SIM slot where the platform allows it. registerPhoneListeners waits
 * 500 ms on the main looper, checks permissions, removes any registered listeners and adds fresh
 * ones; unregisterPhoneListeners detaches them and empties the static list, which hasListeners
 * reports on.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.concurrent.CopyOnWriteArrayList;

import com.dorrarex.components.dualsim.SimAccessorFactory;

import unnamed.TelephonyHelper;

public final class PhoneListenerRegistry {

    private static final CopyOnWriteArrayList<PhoneStateChangeListener> listeners =
            new CopyOnWriteArrayList<>();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    static boolean hasListeners() {
        return listeners.isEmpty() == false;
    }

    /**
     * Throws if the SDK is not ready; otherwise the work runs later on the main thread, so a
     * missing permission or TelephonyManager ends it silently.
     */
    public static void registerPhoneListeners(final Context context) {
        if (WhoCallsService.isSdkReady() == false) {
            throw new IllegalStateException("You must call WhoCallsFactory.registerServiceCallback() before.");
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hasPermission(context, Manifest.permission.READ_CONTACTS) &&
                        hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (manager == null) {
                        return;
                    }

                    registerListeners(context, manager);
                }
            }
        }, 500);
    }

    /**
     * Clearing old listeners first keeps a second registration from adding duplicates; the
     * READ_CONTACTS check in the unregister path passes here, since the caller has just checked
     * it.
     */
    private static void registerListeners(Context context, TelephonyManager telephonyManager) {
        if (listeners.size() > 0) {
            unregisterPhoneListeners(context);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, each slot that SimAccessorFactory reports is tried with the manager
            // TelephonyHelper returns for it; a slot count of 2 tries ids 0 and 1.
            for (int i = 0; i < SimAccessorFactory.getInstance(context).getSlotCount(); i++) {
                TelephonyManager manager = TelephonyHelper.getForSlot(context, telephonyManager, i);
                if (manager != null) {
                    listenOn(context, i, manager);
                }
            }

            // Without call log permission, one more listener with slot id -9999 is added on the
            // base manager.
            if (CallStateTracker.hasCallLogPermission(context) == false) {
                listenOn(context, -9999, telephonyManager);
            }
        } else {
            listenOn(context, 0, telephonyManager);
        }
    }

    /**
     * An exception from creating or registering a listener is swallowed, and that listener is not
     * added to the list.
     */
    private static void listenOn(Context context, int slot, TelephonyManager manager) {
        try {
            PhoneStateChangeListener listener = new PhoneStateChangeListener(context, slot);
            manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

            listeners.add(listener);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns without touching the list when it is empty, READ_CONTACTS is not granted or there is
     * no TelephonyManager; listeners then stay registered and hasListeners stays true.
     */
    static void unregisterPhoneListeners(Context context) {
        if (listeners.size() == 0) {
            return;
        }

        if (!hasPermission(context, Manifest.permission.READ_CONTACTS)) {
            return;
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return;
        }

        unlistenAll(context, manager);
    }

    private static void unlistenAll(Context context, TelephonyManager telephonyManager) {
        for (int i = 0; i < listeners.size(); i++) {
            PhoneStateChangeListener listener = listeners.get(i);

            // Listeners with a real slot id on API 24 and up were registered on their per-slot
            // manager, while the -9999 listener and older-platform listeners used the base
            // manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    && listener.getSlotId() != -9999) {
                TelephonyManager manager = TelephonyHelper.getForSlot(context, telephonyManager, listener.getSlotId());
                if (manager != null) {
                    manager.listen(listener, PhoneStateListener.LISTEN_NONE);
                }
            } else {
                telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
            }
        }

        listeners.clear();
    }

}
