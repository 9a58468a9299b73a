package com.dorrarex.whocalls;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.dorrarex.whocalls.impl.Utils;
import com.dorrarex.whocalls.impl.WhoCalls;
import com.dorrarex.whocalls.managers.Managers;
import com.dorrarex.whocalls.services.SimStateChangeReceiver;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.AutoUpdate;

import java.io.File;
import java.io.IOException;

/**
 * Factory for {@link WhoCallsSdk}.
 */
@PublicAPI
public final class WhoCallsFactory {

    private final static String TAG = WhoCallsFactory.class.getSimpleName();
    private static volatile WhoCallsFactory sFactoryInstance;
    private static final Object WHO_CALLS_INITIALIZED = new Object();
    private static SimStateChangeReceiver sSimStateChangeReceiver;

    private WhoCallsFactory() {
    }

    /**
     * Provides factory instance.
     * @return Factory instance.
     * @throws IllegalStateException if SDK is not initialized.
     */
    @NonNull
    public static WhoCallsFactory getInstance() {
        // Off the UI thread, a caller waits up to 5*60*1000 = 300000 ms for initSdk to finish. On
        // the UI thread it throws at once.
        if (sFactoryInstance == null) {
            try {
                if (!Utils.isUiThread()) {
                    synchronized (WHO_CALLS_INITIALIZED) {
                        // This is rechecked under the lock because initSdk may have notified
                        // before this thread began waiting. Otherwise that notify would be missed
                        // and the wait would run its full timeout.
                        if (sFactoryInstance != null) {
                            return sFactoryInstance;
                        }
                        // wait also returns on timeout or spurious wakeup, hence the recheck. An
                        // interrupt falls through to the exception below.
                        WHO_CALLS_INITIALIZED.wait(5*60*1000);
                        if (sFactoryInstance != null) {
                            return sFactoryInstance;
                        }
                    }
                }
            } catch (InterruptedException e) {
                // Ignore exception.
            }
            throw new IllegalStateException("WhoCall SDK factory is not initialized.");
        } else {
            return sFactoryInstance;
        }
    }

    /**
     * Initialisation of SDK. It must be called on the background thread.
     * @param context The application to initialize the SDK with.
     * @throws IOException thrown if bases are not found or some other error.
     * @throws SdkLicenseViolationException thrown if WhoCalls license is not found
     * or cannot be read.
     */
    @WorkerThread
    @NonNull
    public static synchronized WhoCallsFactory initSdk(@NonNull Application context)
        throws IOException, SdkLicenseViolationException {
        // initSdk succeeds only once per process; any later call throws.
        if (sFactoryInstance != null) {
            throw new IllegalStateException("WhoCall SDK already initialized.");
        }

        WhoCallsFactory whoCallsFactory = new WhoCallsFactory();
        WhoCallsSdkImpl impl = WhoCallsSdkImpl.getInstance();
        // If init throws, sFactoryInstance stays null and waiting threads remain blocked until
        // their timeout.
        impl.init(context);
        // The instance is published and waiters are released before the phone book work below.
        // getInstance can therefore return while that work is still running on this thread.
        sFactoryInstance = whoCallsFactory;
        synchronized (WHO_CALLS_INITIALIZED) {
            WHO_CALLS_INITIALIZED.notifyAll();
        }

        WhoCalls whoCalls = impl.getWhoCalls();

        // A zero timestamp means the phone book was never cached, so it is fully loaded; otherwise
        // it is updated.
        if (whoCalls.getSettingsManager().getLastCachedPhoneBookInfoTimestamp() == 0) {
            whoCalls.getContactManager().loadPhoneBookInfo();
        } else {
            whoCalls.getContactManager().updatePhoneBookInfo();
        }
        AutoUpdate.scheduleUpdate(Utils.getApplicationContext());
        return sFactoryInstance;
    }

    public static boolean isInitialized() {
        return sFactoryInstance != null;
    }

    /**
     * Registers the callback for incoming call service, enables the service
     * and registers {@link SimStateChangeReceiver} for SIM state changes.
     * @param callback The callback object.
     * @param context The application context to be used for incoming call service.
     */
    public static void registerServiceCallback(@NonNull ServiceCallback callback,
            @NonNull Application context) {
        WhoCalls.setApplication(context);
        // The service asks a WhoCallsServiceHandler; the callback answers for it.
        WhoCallsService.setServiceManager(new WhoCallsServiceHandler() {
            @Override
            public void attach(Service service) {
                callback.updateServiceState(service);
            }

            @Override
            public boolean isReady() {
                return callback.canServiceStart();
            }

            @Override
            public boolean isPlatformRestricted() {
                return callback.startAsForegroundService();
            }
        });
        Context applicationContext = context.getApplicationContext();
        // Enables the service component at runtime. DONT_KILL_APP keeps the running process alive
        // during the change.
        setComponentState(applicationContext,
                applicationContext.getPackageName(), true,
                WhoCallsService.class.getName());
        IntentFilter phoneChangeFilter = new IntentFilter();
        phoneChangeFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        // Registered once, however often this is called.
        if (sSimStateChangeReceiver == null) {
            sSimStateChangeReceiver = new SimStateChangeReceiver();
            applicationContext.registerReceiver(sSimStateChangeReceiver, phoneChangeFilter);
        }
    }

    private static void setComponentState(Context app, String packageName, boolean enabled,
            String componentName) {
        ComponentName component = new ComponentName(packageName, componentName);

    	PackageManager packageManager = app.getPackageManager();
        int newState = enabled ?
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        packageManager.setComponentEnabledSetting(component,
                newState, PackageManager.DONT_KILL_APP);
    }

    /**
     * Sets the path to folder, where custom bases files are located.
     *
     * @param baseFolder the folder to look in.
     */
    public static void setCustomBasesFolder(File baseFolder) {
        WhoCallsSdkImpl.setCustomBasesFolder(baseFolder);
    }

    /**
     * Sets the path to folder, where custom native library files are located.
     * @param nativeLibFolder the folder to look in.
     */
    public static void setCustomNativeLibFolder(File nativeLibFolder) {
        WhoCallsSdkImpl.setCustomNativeLibFolder(nativeLibFolder);
    }

    @NonNull
    public Managers getManagers(){
        return WhoCallsSdkImpl.getInstance().getWhoCalls();
    }
}
