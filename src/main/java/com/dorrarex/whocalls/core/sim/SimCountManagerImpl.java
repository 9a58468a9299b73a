/*
 * Counts the SIM cards in the device and caches the last count in shared preferences under
 * "sim_count". getSimCount runs querySimCount, which on API 22 and up first asks
 * SubscriptionManager for the active subscriptions. Otherwise it falls back to reflection on the
 * runtime TelephonyManager class: first a static isDualSIM flag, then per-slot device ID methods,
 * then per-slot getDefault managers that have a subscriber ID. Each successful result overwrites
 * the stored value; if the query throws, the stored value, or 0, is returned instead.
 */
package com.dorrarex.whocalls.core.sim;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import timber.log.Timber;

public class SimCountManagerImpl implements SimCountManager {

    /**
     * countSimSlots tries both names for each slot from 0 to 9, and the IDs from both go into one
     * set, so an ID that both methods report counts once.
     */
    private final static String[] deviceIdMethodNames =
            {"getDeviceIdGemini", "getDeviceId"};

    private final Context context;
    private final SharedPreferences preferences;

    public SimCountManagerImpl(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Calls a static, no-argument isDualSIM declared on the given class, which is why the receiver
     * is null. Any failure, including a missing method or a null result that cannot unbox, becomes
     * NoSuchElementException, and countSimSlots then switches to its ID scan.
     */
    private boolean isDualSim(Class<?> telephonyManagerClass) throws NoSuchElementException {
        try {
            Method method = telephonyManagerClass.getDeclaredMethod("isDualSIM");
            method.setAccessible(true);
            return (boolean) method.invoke(null);
        } catch (Exception e) {
            throw new NoSuchElementException("isDualSIM");
        }
    }

    /**
     * Returns 0 when no count has ever been saved.
     */
    private int getStoredSimCount() {
        return preferences.getInt("sim_count", 0);
    }

    private int querySimCount() {
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
            // Only a null list falls through to the reflection path; an empty list returns 0 here.
            if (activeSubscriptionInfoList != null) {
                return activeSubscriptionInfoList.size();
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> telephonyManagerClass = null;
        try {
            // Resolves the device's concrete TelephonyManager subclass so reflection sees that
            // class's own declared methods. A null manager or a failed lookup leaves the class
            // null, and the method then returns 0.
            telephonyManagerClass = telephonyManager != null ? Class.forName(telephonyManager.getClass().getName()) : null;
        } catch (ClassNotFoundException e) {
            Timber.tag("SimCountManager").e(e, "getSimCountSafe error");
        }

        if (telephonyManagerClass != null) {
            int slots = countSimSlots(telephonyManager, telephonyManagerClass);
            // A 0 here means either that isDualSIM returned false or that the ID scan found
            // nothing, so the getDefault probe below is tried next.
            if (slots != 0) {
                return slots;
            }
            HashSet<TelephonyManager> managers = new HashSet<>(10);
            // An exception from this call is not caught here; it reaches getSimCount, which then
            // returns the stored count.
            String deviceId = telephonyManager.getDeviceId();
            if (deviceId != null && deviceId.length() > 0) {
                for (int i = 0; i < 10; i++) {
                    // Probes slots 0 to 9, and the set counts an instance returned for several
                    // slots only once. Example: if slots 0 and 1 return managers with subscriber
                    // IDs and the other slots return null, the result is 2.
                    TelephonyManager tm = (TelephonyManager) invokeTelephonyMethod(telephonyManager, "getDefault", i);
                    if (tm != null) {
                        String subscriberId = tm.getSubscriberId();
                        if (subscriberId != null && subscriberId.length() > 0) {
                            managers.add(tm);
                        }
                    }
                }
                return managers.size();
            }


            // Reached only when the device ID is null or empty, and slots is 0 at that point.
            return slots;
        } else {
            return 0;
        }
    }

    /**
     * Returns 2 when isDualSIM is true and 0 when it is false, without scanning. If isDualSIM
     * cannot be called, it counts the distinct non-null IDs over all names and slots 0 to 9.
     * Example: getDeviceIdGemini gives "A" and "B" for slots 0 and 1 and getDeviceId gives "A" for
     * slot 0, which yields 2.
     */
    private int countSimSlots(TelephonyManager telephonyManager,
                              Class<?> telephonyManagerClass) {
        try {
            if (isDualSim(telephonyManagerClass)) {
                return 2;
            } else {
                return 0;
            }
        } catch (Throwable ignore) {
            try {
                HashSet<String> simIdList = new HashSet<>(10);
                for (int i = 0; i < 10; i++) {
                    for (String methodName : deviceIdMethodNames) {
                        String id = invokeSlotString(telephonyManager, methodName, i);
                        // The literal text "null" is skipped as well as a real null.
                        if (id != null && !"null".equals(id)) {
                            simIdList.add(id);
                        }
                    }
                }
                return simIdList.size();
            } catch (Throwable e) {
                Timber.tag("SimCountManager").e(e, "getSlotsCount error");
                return 0;
            }
        }
    }

    /**
     * Looks up methodName with an int parameter, else with a long one; Method.invoke widens the
     * boxed slot index for the long form. Returns the result's toString, or null when the result
     * is null or any lookup or call fails.
     */
    private String invokeSlotString(TelephonyManager telephonyManager, String methodName, int slotId) {
        String deviceId = null;
        try {
            Class telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method getIdGemini = null;
            try {
                getIdGemini = telephonyClass.getDeclaredMethod(methodName, int.class);
            } catch (NoSuchMethodException e) {
                getIdGemini = telephonyClass.getDeclaredMethod(methodName, long.class);
            }
            getIdGemini.setAccessible(true);
            Object slotid = getIdGemini.invoke(telephonyManager, slotId);
            if (null == slotid) {
                deviceId = null;
            } else {
                deviceId = slotid.toString();
            }
        } catch (Throwable ignore) {
        }
        return deviceId;
    }

    /**
     * Uses the same int-then-long lookup as invokeSlotString but returns the raw result; any
     * failure yields null.
     */
    private Object invokeTelephonyMethod(TelephonyManager telephonyManager, String methodName, int slotId) {
        try {
            Class telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method method;
            try {
                method = telephonyClass.getDeclaredMethod(methodName, int.class);
            } catch (NoSuchMethodException e) {
                method = telephonyClass.getDeclaredMethod(methodName, long.class);
            }
            method.setAccessible(true);
            return method.invoke(telephonyManager, slotId);
        } catch (Throwable ignore) {
            return null;
        }
    }

    private void saveSimCount(int simCount) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        preferences.edit().putInt("sim_count", simCount).apply();
    }

    @Override
    public int getSimCount() {
        // A successful query always overwrites the cached value, even with 0. Only an Exception
        // falls back to the cached value; an Error propagates.
        try {
            int simCount = querySimCount();
            saveSimCount(simCount);
            Timber.tag("SimCountManager").d("Current sim count: %s", simCount);
            return simCount;
        } catch (Exception e) {
            Timber.tag("SimCountManager").e(e, "Failed to get sim count");
            return getStoredSimCount();
        }
    }
}
