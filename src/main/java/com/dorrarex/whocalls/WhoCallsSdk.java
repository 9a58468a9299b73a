package com.dorrarex.whocalls;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.dorrarex.whocalls.managers.ManagerProvider;
import com.dorrarex.whocalls.services.CallScreeningServiceImpl;
import com.dorrarex.whocalls.services.IncomingCallReceiver;
import com.dorrarex.whocalls.services.ServiceHelper;
import com.dorrarex.whocalls.services.SimStateChangeReceiver;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.UpdaterManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class, that is an entry point to SDK functionality.
 * Before all method should be called the SDK must be initialized
 * by the {@link WhoCallsSdk#init(Context)} method.
 */
@PublicAPI
public final class WhoCallsSdk {
    /**
     * Volatile, and set only after core init has succeeded, so a non-null value means init has
     * finished.
     */
    private static volatile WhoCallsSdk instance;

    /**
     * Init reads these settings once, so they must be set before it is called.
     */
    private static boolean offlineMode;
    private static boolean contactsEnabled;
    private static CallStateListener screeningCallback;

    /**
     * getInstance callers wait on this lock; init wakes them with notifyAll.
     */
    private static final Object lock = new Object();
    private static AntiPhishingListener antiphishingCallback;
    private static SimStateChangeReceiver simStateChangeReceiver;

    static {
        List<String> sdkPermissionsList = new ArrayList<>();
        sdkPermissionsList.add(Manifest.permission.INTERNET);
        sdkPermissionsList.add(Manifest.permission.ACCESS_NETWORK_STATE);
        sdkPermissionsList.add(Manifest.permission.READ_PHONE_STATE);
        sdkPermissionsList.add(Manifest.permission.CALL_PHONE);
        // ANSWER_PHONE_CALLS exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            sdkPermissionsList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        String[] sdkPermissions = sdkPermissionsList.toArray(new String[sdkPermissionsList.size()]);
    }

    private WhoCallsSdk() {
    }

    /**
     * Initializes SDK. This method must be called before any other SDK method call.
     * @param context Android context. Should be not null.
     * @return SDK factory that is used to get some functionality.
     * @throws IOException when SDK initialization was failed because of FS error.
     * @throws SdkLicenseViolationException on SDK license violation.
     * @throws IllegalStateException when SDK was already initialized.
     */
    public synchronized static WhoCallsSdk init(Context context) throws IOException, SdkLicenseViolationException {
        // The method is synchronized, so two concurrent calls cannot both pass this check.
        if (isInitialized()) {
            throw new IllegalStateException("WhoCall SDK already initialized.");
        }
        WhoCallsSdk sdk = new WhoCallsSdk();
        WhoCallsCore whoCallsCore = WhoCallsCore.getInstance();
        // If this throws, instance stays null and isInitialized keeps returning false.
        whoCallsCore.init(context, offlineMode, contactsEnabled, screeningCallback, antiphishingCallback);
        instance = sdk;

        // Notified only after instance is set, so woken waiters see the new value.
        synchronized (lock) {
            lock.notifyAll();
        }

        // These steps run after instance is published, so other threads may already use the SDK
        // while the phone book is still being read.
        WhoCallsManagerImpl manager = whoCallsCore.getManager();
        final PreferenceCache preferenceStore = manager.getPreferenceStore();
        // A zero timestamp means the phone book was never cached, so it is fully loaded; otherwise
        // it is only updated.
        if (preferenceStore.getLastCachedPhoneBookEntryTimestamp() == 0) {
            manager.getContactManager().loadPhoneBookInfo();
        } else {
            manager.getContactManager().updatePhoneBookInfo();
        }

        UpdaterManager.checkAutoUpdate(context);

        return instance;
    }

    /**
     * Returns existing instance of WhoCall SDK.
     * Off the main thread it waits up to five minutes for {@link #init(Context)} to finish.
     * @return WhoCall SDK instance.
     * @throws IllegalStateException When SDK has not been initialized yet.
     */
    public static WhoCallsSdk getInstance() {
        if (instance == null) {
            try {
                // The main thread never waits; it throws at once while instance is null.
                if (!isMainThread()) {
                    synchronized (lock) {
                        // Checked again under the lock, because init may have notified before this
                        // thread began waiting.
                        if (null != instance) {
                            return instance;
                        }
                        // Waits at most 300,000 ms. A single wake-up, a timeout or an interrupt
                        // all fall through to the exception if instance is still null.
                        lock.wait(TimeUnit.MINUTES.toMillis(5));
                        if (null != instance) {
                            return instance;
                        }
                    }
                }
            }
            catch (InterruptedException ignored) {
            }
            throw new IllegalStateException("WhoCall SDK factory is not initialized.");
        }
        return instance;
    }

    /**
     * Checks whether SDK was initialized or not.
     * @return true if SDK was already initialized.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Returns {@link ManagerProvider} object.
     * @return {@link ManagerProvider} object.
     */
    public ManagerProvider getCallManager() {
        return WhoCallsCore.getInstance().getManager();
    }

    /**
     * Enables functionality of call screening service.
     * On API 24 and later it hands the component to {@link CallScreeningServiceImpl} and enables that service.
     * @param component SdkComponent used by the call screening service.
     * @param context Android context.
     */
    public static void enableCallScreening(SdkComponent component, Context context) {
        // Build.VERSION_CODES.N is API 24; below it nothing is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            CallScreeningServiceImpl.setCallback(component);
            setComponentEnabled(context.getApplicationContext(), CallScreeningServiceImpl.class, true);
        } else {
            ServiceHelper.doNothing();
        }
    }

    /**
     * @param listener should be set before init
     */
    public static void setScreeningCallback(CallStateListener listener) {
        // Only init reads this, so a listener set afterwards never reaches the core.
        WhoCallsSdk.screeningCallback = listener;
    }

    /**
     * Enables functionality of WhoCallService service and required broadcast receivers,
     * and registers a receiver for SIM state changes.
     * @param component component handed to {@link WhoCallsService}.
     * @param context Android context.
     */
    public static void enableWhoCallsService(WhoCallsServiceHandler component, Context context) {
        Context applicationContext = context.getApplicationContext();
        // The service manager is set before the service and the receiver are enabled.
        WhoCallsService.setServiceManager(component);
        setComponentEnabled(applicationContext, WhoCallsService.class, true);
        setComponentEnabled(applicationContext, IncomingCallReceiver.class, true);

        IntentFilter simStateChangesFilter = new IntentFilter();
        simStateChangesFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        if (simStateChangeReceiver == null) {
            simStateChangeReceiver = new SimStateChangeReceiver();
            // Registered once, on the application context.
            applicationContext.registerReceiver(simStateChangeReceiver, simStateChangesFilter);
        }
    }

    private static <C>void setComponentEnabled(Context context, Class<C> componentClass, boolean enable) {
        final String packageName = context.getPackageName();
        // DONT_KILL_APP keeps the app process running while the state changes; the enabled state
        // persists across restarts.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(packageName, componentClass.getName()),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * @param enable passed to the call manager on init.
     *               Should be called before init
     */
    public static void setContactsEnabled(boolean enable) {
        WhoCallsSdk.contactsEnabled = enable;
    }

    /**
     * @param enable should be called before init
     */
    public static void setOfflineMode(boolean enable) {
        WhoCallsSdk.offlineMode = enable;
    }
}
