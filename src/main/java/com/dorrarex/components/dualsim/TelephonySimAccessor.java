/*
 * Reads the mobile country code (MCC) and mobile network code (MNC) of each SIM slot from Android
 * telephony, falling back through several lookup paths. The constructor counts slots once, and
 * getMcc and getMnc accept only slot ids from 0 to slotCount - 1. Both split the operator string
 * from getNetworkOperatorForSlot, which tries a per-subscription TelephonyManager, then reflective
 * methods on the manager's runtime class, then a legacy SimCardID lookup. Internal failures travel
 * as TelephonyException and become SimAccessorException at the public methods.
 */
package com.dorrarex.components.dualsim;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

@SuppressLint({"HardwareIds"})
final class TelephonySimAccessor implements SimInfoProvider {
    // Tried in order by invokeTelephonyMethod; the first name that exists with an int parameter
    // and invokes without error supplies the result.
    private static final String[] deviceIdMethodNames = new String[]{"getDeviceIdGemini", "getDeviceId"};
    private static final String[] networkOperatorMethodNames = new String[]{"getNetworkOperatorGemini", "getNetworkOperator"};
    private final Context context;
    private int slotCount;
    // Runtime class of the system TelephonyManager, used for the reflective lookups. It stays null
    // when no manager exists or the class cannot be loaded, and invokeTelephonyMethod then throws.
    private Class<?> telephonyClass;

    // Maps a slot id to the constant name passed to SimCardID.valueOf in getNetworkOperatorLegacy;
    // PROMPT stands for slot id -1.
    private enum SimSlot {
        PROMPT("ID_PROMPT", -1),
        ZERO("ID_ZERO", 0),
        ONE("ID_ONE", 1);
        
        private final String code;
        private final int slotId;

        private SimSlot(String code, int slotId) {
            this.code = code;
            this.slotId = slotId;
        }

        public String getCode() {
            return this.code;
        }

        public int getSlotId() {
            return this.slotId;
        }

        /**
         * Returns null for any id other than -1, 0 or 1; getNetworkOperatorLegacy then fails on
         * the null and reports a TelephonyException.
         */
        public static SimSlot fromSlotId(int slotId) {
            for (SimSlot simSlot : values()) {
                if (simSlot.getSlotId() == slotId) {
                    return simSlot;
                }
            }
            return null;
        }
    }

    private static class TelephonyException extends Exception {
        TelephonyException(String message) {
            super(message);
        }

        TelephonyException(String message, Exception exception) {
            super(message, exception);
        }
    }

    TelephonySimAccessor(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        // Only the application context is stored, and every later service lookup goes through it.
        this.context = context.getApplicationContext();
        if (manager != null) {
            try {
                this.telephonyClass = Class.forName(manager.getClass().getName());
            } catch (ClassNotFoundException e) {
            }
        }
        this.slotCount = countSlots();
        // When no slot was found, a non-empty default device id counts as one slot; otherwise
        // slotCount stays 0 and every slot id is rejected.
        if (manager != null && this.slotCount == 0) {
            String deviceId = manager.getDeviceId();
            if (deviceId != null && deviceId.length() > 0) {
                this.slotCount = 1;
            }
        }
    }

    @TargetApi(22)
    private int countSlots() {
        int i = 0;
        // From API 29 the maximum active subscription count is used directly. Otherwise the
        // reflective isDualSIM gives 2 or 0, and device ids are counted only when that call itself
        // fails.
        if (Build.VERSION.SDK_INT >= 29) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) this.context.getSystemService("telephony_subscription_service");
            if (subscriptionManager != null) {
                return subscriptionManager.getActiveSubscriptionInfoCountMax();
            }
        }
        try {
            if (isDualSim()) {
                return 2;
            }
            return 0;
        } catch (TelephonyException e) {
            // Count the distinct device ids reported for the first slots
            try {
                // Slots 0..9 are queried and equal ids collapse in the set, so slots sharing one
                // id count as 1; a null id is not counted. Any failure discards the
                // count and yields 0.
                Set<String> deviceIds = new HashSet<>(10);
                while (i < 10) {
                    String deviceId = getDeviceIdForSlot(i);
                    if (deviceId != null) {
                        deviceIds.add(deviceId);
                    }
                    i++;
                }
                return deviceIds.size();
            } catch (TelephonyException e2) {
                return 0;
            }
        }
    }

    // Calls a static no-argument isDualSIM declared on the manager's runtime class. A missing
    // method, a null class, or a null or non-Boolean result all surface as TelephonyException.
    private boolean isDualSim() throws TelephonyException {
        try {
            Method isDualSim = this.telephonyClass.getDeclaredMethod("isDualSIM", new Class[0]);
            isDualSim.setAccessible(true);
            return ((Boolean) isDualSim.invoke(null, new Object[0])).booleanValue();
        } catch (Exception e) {
            throw new TelephonySimAccessor.TelephonyException("isDualSIM", e);
        }
    }

    @SuppressLint({"MissingPermission"})
    private String getDeviceIdForSlot(int slotId) throws TelephonyException {
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                return manager.getDeviceId(slotId);
            }
            if (Build.VERSION.SDK_INT < 23) {
                return manager.getDeviceId();
            }
        }
        return invokeStringMethod(this.context, deviceIdMethodNames, slotId);
    }

    @SuppressLint({"MissingPermission"})
    private String getNetworkOperatorForSlot(int slotId) throws TelephonyException {
        String result;
        TelephonyManager slotTelephonyManager = createTelephonyManagerForSlot(slotId);
        if (slotTelephonyManager != null) {
            return slotTelephonyManager.getNetworkOperator();
        }
        if (Build.VERSION.SDK_INT >= 22) {
            String result2;
            try {
                int subscriptionId = getSubscriptionId(slotId);
                // Integer.MIN_VALUE means no active subscription sits in the slot; throwing here
                // routes the lookup to the legacy path.
                if (subscriptionId == Integer.MIN_VALUE) {
                    throw new TelephonyException("INVALID_SUBID");
                }
                result2 = invokeTelephonyMethod(this.context, networkOperatorMethodNames, subscriptionId);
            } catch (TelephonyException e) {
                // A failure here is outside the try, so it propagates to the caller as
                // TelephonyException.
                result2 = getNetworkOperatorLegacy(SimSlot.fromSlotId(slotId));
            }
            // From API 22 a null operator is treated as an error, while the pre-22 branch below
            // returns null as is.
            if (result2 == null) {
                throw new TelephonyException("LOLLIPOP_MR1 or greater");
            }
            return result2;
        }
        // Below API 22 getSubscriptionId returns the slot id unchanged, so the slot id goes
        // straight to the reflective methods.
        try {
            result = invokeTelephonyMethod(this.context, networkOperatorMethodNames, getSubscriptionId(slotId));
        } catch (TelephonyException e2) {
            result = getNetworkOperatorLegacy(SimSlot.fromSlotId(slotId));
        }
        return result;
    }

    @SuppressLint({"MissingPermission"})
    private String getNetworkOperatorLegacy(SimSlot slotNumber) throws TelephonyException {
        try {
            Class<?> simCardId = Class.forName("com.android.internal.telephony.RILConstants$SimCardID");
            Object simSlot = simCardId.getDeclaredMethod("valueOf", new Class[]{String.class}).invoke(null, new Object[]{slotNumber.getCode()});
            return ((TelephonyManager) this.telephonyClass.getDeclaredMethod("getDefault", new Class[]{simCardId}).invoke(null, new Object[]{simSlot})).getNetworkOperator();
        } catch (Exception e) {
            throw new TelephonyException("Failed to get NetworkOperator", e);
        }
    }

    // getDeclaredMethod sees only methods declared on that exact class, not inherited ones.
    // Per-name exceptions are swallowed so the next name is tried, and the first successful call
    // returns even when its result is null.
    private String invokeTelephonyMethod(Context context, String[] methodNames, int param) throws TelephonyException {
        if (this.telephonyClass == null) {
            throw new TelephonyException("Telephony class not found");
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        for (String methodName : methodNames) {
            try {
                Method method = this.telephonyClass.getDeclaredMethod(methodName, new Class[]{int.class});
                method.setAccessible(true);
                return (String) method.invoke(manager, new Object[]{Integer.valueOf(param)});
            } catch (Exception e) {
            }
        }
        throw new TelephonyException("Methods not found");
    }

    private String invokeStringMethod(Context context, String[] methodNames, int param) throws TelephonyException {
        String ret = invokeTelephonyMethod(context, methodNames, param);
        if (ret != null) {
            return ret.toString();
        }
        return null;
    }

    // With slotCount 0 no slot id is valid.
    private boolean isValidSlot(int slotNumber) {
        return slotNumber >= 0 && slotNumber < this.slotCount;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getMcc(int slotId) throws SimAccessorException {
        if (isValidSlot(slotId)) {
            String result = null;
            try {
                result = getNetworkOperatorForSlot(slotId);
                if (result != null && !result.isEmpty()) {
                    return result.substring(0, 3);
                }
            } catch (TelephonyException e) {
                TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
                if (this.slotCount == 1 && manager != null) {
                    result = manager.getNetworkOperator();
                    if (result != null && !result.isEmpty()) {
                        return result.substring(0, 3);
                    }
                }
            }
            if (result == null) {
                throw new SimAccessorException("Failed to get Mcc for slotId" + slotId);
            }
        }
        throw new SimAccessorException("Sim slotId" + slotId + " is not valid");
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public String getMnc(int slotId) throws SimAccessorException {
        if (isValidSlot(slotId)) {
            String result = null;
            try {
                result = getNetworkOperatorForSlot(slotId);
                if (result != null && !result.isEmpty()) {
                    return result.substring(3);
                }
            } catch (TelephonyException e) {
                TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
                if (this.slotCount == 1 && manager != null) {
                    result = manager.getNetworkOperator();
                    if (result != null && !result.isEmpty()) {
                        return result.substring(3);
                    }
                }
            }
            if (result == null) {
                throw new SimAccessorException("Failed to get Mnc for slotId" + slotId);
            }
        }
        throw new SimAccessorException("Sim slotId" + slotId + " is not valid");
    }

    @Override
    public int getSlotCount() {
        return this.slotCount;
    }

    // From API 22, maps the slot to its active subscription id, or to Integer.MIN_VALUE when the
    // slot has none. Below 22, the slot id itself serves as the id.
    private int getSubscriptionId(int slotId) {
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionInfo subscription = SubscriptionManager.from(this.context).getActiveSubscriptionInfoForSimSlotIndex(slotId);
            if (subscription != null) {
                return subscription.getSubscriptionId();
            }
            return Integer.MIN_VALUE;
        }
        return slotId;
    }

    // Returns null below API 24, for a slot without an active subscription, or without a system
    // manager. In those cases getNetworkOperatorForSlot moves on to its reflective paths.
    private TelephonyManager createTelephonyManagerForSlot(int slotId) {
        if (Build.VERSION.SDK_INT < 24) {
            return null;
        }
        int subscriptionId = getSubscriptionId(slotId);
        if (subscriptionId == Integer.MIN_VALUE) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService("phone");
        if (telephonyManager != null) {
            return telephonyManager.createForSubscriptionId(subscriptionId);
        }
        return null;
    }
}
