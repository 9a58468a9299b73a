/*
 * Runs as an Android Service that takes call, call log and SIM events and hands them to a worker.
 * The static senders wrap each event in an Intent with a numeric "ServiceRequestType" extra and
 * pass it to startServiceSafely; onStartCommand forwards intents that carry extras to the
 * ServiceRequestHandler built in onCreate. setServiceManager and WhoCallsAccess initialization
 * must come first, and onCreate and onDestroy add and remove the observers and phone listeners.
 */
package com.dorrarex.whocalls.services;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dorrarex.whocalls.WhoCallsAccess;
import com.dorrarex.whocalls.WhoCallsServiceHandler;
import com.dorrarex.whocalls.impl.CallLogManagerImpl;
import com.dorrarex.whocalls.impl.AppComponent2;
import com.dorrarex.whocalls.impl.TaskExecutor;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;

/**
 * Provides system integration with the telephony subsystem and call log.
 */
public class WhoCallsService extends Service {

    /**
     * True from API 26 on, where startForegroundService exists.
     */
    private final static boolean supportsForegroundService = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1;

    /**
     * Set by setServiceManager; isSdkReady, startServiceSafely and onCreate all depend on it being
     * non-null.
     */
    @SuppressLint("StaticFieldLeak")
    static WhoCallsServiceHandler serviceManager;

    /**
     * Created in onCreate only after initialization succeeds, so it stays null when the service
     * stops itself early, and onStartCommand then drops intents.
     */
    private ServiceRequestHandler workerThread;

    /**
     * Notifies the subsystem that the call log is updated.
     *
     * @param context Application context.
     */
    public static void requestCallLogUpdate(Context context) {
        ((CallLogManagerImpl) WhoCallsAccess.getCallManager().getCallLogManager()).notifyListeners();

        // Call log listeners are notified before the readiness check, so they hear about changes
        // even when no intent is sent.
        if (isSdkReady() == false) {
            return;
        }

        Intent intent = new Intent(context, WhoCallsService.class);
        intent.putExtra("ServiceRequestType", 3);
        startServiceSafely(context, intent);
    }

    /**
     * Notifies the subsystem that a call state is changed.
     *
     * @param context        Application context.
     * @param state          Call state.
     * @param incomingNumber Number of a call partner.
     * @param simSlotId      Sim-card unit identificator.
     */
    public static void reportPhoneState(Context context, int state, String incomingNumber, int simSlotId) {
        if (isSdkReady() == false) {
            return;
        }

        Intent intent = new Intent(context, WhoCallsService.class);
        // The state, number and slot travel as extras next to request type 1, inside the intent
        // that onStartCommand forwards.
        intent.putExtra("ServiceRequestType", 1);
        intent.putExtra("state", state);
        intent.putExtra("incomingNumber", incomingNumber);
        intent.putExtra("simSlotId", simSlotId);
        startServiceSafely(context, intent);
    }

    private static void checkManagerStarted() {
        if (serviceManager == null) {
            throw new IllegalStateException("You must call WhoCallsServiceManager.startService() before start WhoCallsService.");
        }
    }

    /**
     * Check if `WhoCallsService` is running.
     *
     * @param context Application context.
     * @return Returns 'true' if the service is running; 'false' in other cases.
     */
    public static boolean isServiceRunning(Context context) {
        // Looks for this class in this app's package among getRunningServices.
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WhoCallsService.class.getName().equals(service.service.getClassName())) {
                if (service.service.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The public senders use this to return quietly instead of letting startServiceSafely throw.
     */
    static boolean isSdkReady() {
        return serviceManager != null && WhoCallsAccess.isInitialized();
    }

    /**
     * Notifies the subsystem that user start call.
     *
     * @param context        Application context.
     * @param outgoingNumber Outgoing call phone number.
     */
    public static void reportOutgoingCall(Context context, String outgoingNumber) {
        if (isSdkReady() == false) {
            return;
        }

        Intent intent = new Intent(context, WhoCallsService.class);
        intent.putExtra("ServiceRequestType", 5);
        intent.putExtra("outgoingNumber", outgoingNumber);
        startServiceSafely(context, intent);
    }

    /**
     * Registers the contacts and call log observers and, if needed, the phone state listeners.
     */
    public static void startCallServices(Context context) {
        WhoCallsManagerImpl callManager = WhoCallsAccess.getCallManager();

        ContactsObserver.register(context,
                callManager.getContactManager(),
                callManager.getLookupState());
        CallLogObserver.register(context);
        // Phone listeners are registered again unless the service is running and listeners already
        // exist; this call throws if the SDK is not ready.
        if (isServiceRunning(context) == false
                || PhoneListenerRegistry.hasListeners() == false) {

            PhoneListenerRegistry.registerPhoneListeners(context);
        }
    }

    public static void requestSimReady(Context context) {
        if (isSdkReady() == false) {
            return;
        }

        Intent intent = new Intent(context, WhoCallsService.class);
        intent.putExtra("ServiceRequestType", 4);
        startServiceSafely(context, intent);
    }

    public static void setServiceManager(WhoCallsServiceHandler serviceManager) {
        if (serviceManager == null) {
            throw new IllegalStateException("You must call WhoCallsServiceManager.startService() before start WhoCallsService.");
        }

        WhoCallsService.serviceManager = serviceManager;
    }

    static void startServiceSimple(Context context) {
        // An intent without extras only starts the service: onStartCommand forwards nothing for
        // it, so its effect is the registrations in onCreate.
        startServiceSafely(context, new Intent(context, WhoCallsService.class));
    }

    @SuppressLint("NewApi")
    synchronized static void startServiceSafely(Context context, Intent intent) {
        checkManagerStarted();

        if (WhoCallsAccess.isInitialized() == false) {
            {
                throw new IllegalStateException("SDK is not initialized");
            }
        }

        if (serviceManager.isReady() == false) {
            return;
        }

        // Under platform restriction, a service that is not running is started in the foreground
        // on API 26 and up; a running service, or an older platform, uses plain startService.
        if (serviceManager.isPlatformRestricted()) {
            if (isServiceRunning(context)) {
                context.startService(intent);
            } else {
                if (supportsForegroundService) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without initialization the service stops at once, but a platform-restricted handler is
        // still attached first.
        if (WhoCallsAccess.isInitialized() == false) {
            if (serviceManager != null && serviceManager.isPlatformRestricted()) {
                serviceManager.attach(this);
            }

            stopSelf();
            return;
        }

        checkManagerStarted();
        serviceManager.attach(this);

        WhoCallsManagerImpl manager = WhoCallsAccess.getCallManager();
        AppComponent2 contactManager = manager.getContactManager();
        TaskExecutor lookupState = manager.getLookupState();
        // The worker receives the application context, contact manager, lookup executor and
        // contact storage.
        workerThread = new ServiceRequestHandler(
                getApplicationContext(),
                contactManager,
                lookupState,
                contactManager.getContactStorage());

        // Each register call removes the shared observer's previous registration first, so calls
        // from here and from startCallServices do not stack.
        ContactsObserver.register(this, contactManager, lookupState);
        CallLogObserver.register(this);
        PhoneListenerRegistry.registerPhoneListeners(this);
    }

    @Override
    public void onDestroy() {
        try {
            ContactsObserver.unregister(this);
            CallLogObserver.unregister(this);
            PhoneListenerRegistry.unregisterPhoneListeners(this);

            if (workerThread != null) {
                workerThread.interrupt();
                workerThread = null;
            }

            super.onDestroy();
        } catch (Exception ex) {
            // ignored
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without extras, or intents that arrive before the worker exists, are not
        // forwarded.
        if (intent != null && intent.getExtras() != null) {
            if (workerThread != null) {
                workerThread.postMessage(intent);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }
}
