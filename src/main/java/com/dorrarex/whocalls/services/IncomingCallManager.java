/*
 * Attaches IncomingCallListener objects to the telephony service so call-state changes reach
 * WhoCallsService. On Android N and later it attaches one listener per SIM slot through a
 * slot-specific TelephonyManager; earlier versions get a single listener for slot 0. The attached
 * listeners live in a static list, which unregister uses to detach each one and then empties.
 * register requires the SDK to be ready and detaches any previous listeners before attaching new
 * ones.
 */
package com.dorrarex.whocalls.services;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dorrarex.components.dualsim.SimAccessorFactory;
import com.dorrarex.components.phone.PhoneUtils;
import com.dorrarex.whocalls.impl.Utils;

import java.util.concurrent.CopyOnWriteArrayList;

public final class IncomingCallManager {
    private static final String TAG = IncomingCallManager.class.getSimpleName();
    /**
     * Holds only listeners whose listen call succeeded; register and unregister both depend on its
     * size to decide whether anything is attached.
     */
    private static final CopyOnWriteArrayList<IncomingCallListener> S_INCOMING_CALL_LISTENERS = new CopyOnWriteArrayList<>();

    public static void register() {

        if (!WhoCallsService.isSdkReady()) {
            // Calling register before the SDK is ready is a hard error, unlike the observers in
            // this package, which simply do nothing.
            throw new IllegalStateException("You must call WhoCallsFactory.registerServiceCallback() before.");
        }

        // Without both permissions nothing is attached and no exception is raised; any listeners
        // already attached stay as they are.
        if (Utils.checkPermission(Manifest.permission.READ_CONTACTS)
                && Utils.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            Context context = Utils.getApplicationContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                registerListener(context, tm);
            }
        }
    }

    private static void registerListener(Context context, TelephonyManager tm) {
        // Detaching first prevents the same slot from receiving duplicate listeners when register
        // is called repeatedly.
        if (S_INCOMING_CALL_LISTENERS.size() > 0) {
            unregister();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Slots run from 0 to count minus one. A slot with no TelephonyManager is skipped, so
            // with two slots and slot 1 unavailable, only a slot-0 listener is attached.
            for (int i = 0; i < SimAccessorFactory.getInstance(context).getSlotCount(); i++) {
                TelephonyManager telephonyForSlotId = PhoneUtils.getTelephonyForSlotId(context, tm, i);
                if (telephonyForSlotId == null) {
                    continue;
                }
                tryRegisterListener(i, telephonyForSlotId);
            }
        } else {
            // Before N there is no per-slot lookup, so the default TelephonyManager is used and
            // tagged as slot 0.
            tryRegisterListener(0, tm);
        }
    }

    /**
     * Failures are swallowed per slot, so one failing slot does not stop the others; a failed
     * listener is never added to the list.
     */
    private static void tryRegisterListener(int i, TelephonyManager telephonyForSlotId) {
        try {
            IncomingCallListener incomingCallListener = new IncomingCallListener(i);
            telephonyForSlotId.listen(incomingCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            S_INCOMING_CALL_LISTENERS.add(incomingCallListener);
        } catch (Exception e) {
        }
    }

    public static void unregister() {
        if (S_INCOMING_CALL_LISTENERS.size() != 0) {
            // Detaching requires READ_CONTACTS; without it the list keeps its entries.
            if (Utils.checkPermission(Manifest.permission.READ_CONTACTS)) {
                Context context = Utils.getApplicationContext();
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    unregisterListener(context, tm);
                }
            }
        }
    }

    private static void unregisterListener(Context context, TelephonyManager tm) {
        // Each listener is detached through the TelephonyManager of its stored slot, or through
        // the default one when that slot has none.
        for (int idx = 0; idx < S_INCOMING_CALL_LISTENERS.size(); idx++) {
            IncomingCallListener incomingCallListener = S_INCOMING_CALL_LISTENERS.get(idx);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The slot is looked up again at detach time; if it no longer yields a
                // TelephonyManager, the default one is used instead.
                TelephonyManager telephonyForSlotId = PhoneUtils.getTelephonyForSlotId(context, tm, incomingCallListener.getSimSlot());
                if (telephonyForSlotId != null) {
                    telephonyForSlotId.listen(incomingCallListener, PhoneStateListener.LISTEN_NONE);
                } else {
                    tm.listen(incomingCallListener, PhoneStateListener.LISTEN_NONE);
                }
            } else {
                tm.listen(incomingCallListener, PhoneStateListener.LISTEN_NONE);
            }
        }
        // Cleared only after every listener has been told LISTEN_NONE, so later size checks see
        // nothing attached.
        S_INCOMING_CALL_LISTENERS.clear();
    }

    /**
     * Static-only helper; it is never instantiated.
     */
    private IncomingCallManager() {
    }

}
