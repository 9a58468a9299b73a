package com.dorrarex.components.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility service used by this library. It forwards accessibility events
 * to the library and handles the library's local broadcast commands.
 * Users of the library can inherit this class.
 * */

public class KasperskyAccessibility extends AccessibilityService {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("AccessibilityManager.ACTION_SERVICE_INFO_CHANGED".equals(intent.getAction())) {
                syncServiceInfo();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "AccessibilityManager.ACTION_DISABLE_SERVICE".equals(intent.getAction())) {
                disableSelf();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && "AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_BACK".equals(intent.getAction())) {
                performGlobalAction(GLOBAL_ACTION_BACK);
                // The response broadcast is sent after the action is requested, whatever
                // performGlobalAction returned.
                sendActionBroadcast("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_BACK_RES");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && "AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_HOME".equals(intent.getAction())) {
                performGlobalAction(GLOBAL_ACTION_HOME);
                sendActionBroadcast("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_HOME_RES");
            } else if ("AccessibilityManager.ACTION_GET_ACCESSIBILITY_SERVICE".equals(intent.getAction())) {
                // This command can also arrive as a start intent in onStartCommand; both paths
                // pass this instance to the controller.
                AccessibilityStateManager.getInstance(KasperskyAccessibility.this).notifyServiceConnected(KasperskyAccessibility.this);
            }
        }
    };

    private void sendActionBroadcast(String actionName) {
        // The application context is passed to the helper rather than the service itself.
        BroadcastHub.getInstance(getApplicationContext())
                .sendBroadcast(new Intent(actionName));
    }

    @SuppressLint("NewApi")
    private void syncServiceInfo() {
        AccessibilityServiceInfo newServiceInfo = AccessibilityStateManager.getInstance(this).getServiceInfo();
        // getServiceInfo() exists only from Jelly Bean, so older releases read the info by
        // reflection instead, which may give null.
        AccessibilityServiceInfo currentServiceInfo = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? ServiceInfoReader.readServiceInfo(this) : getServiceInfo();

        // If either info is null the sync is skipped. Only package names and event types are
        // copied; the current info keeps all its other settings.
        if (currentServiceInfo != null && newServiceInfo != null) {
            currentServiceInfo.packageNames = newServiceInfo.packageNames;
            currentServiceInfo.eventTypes = newServiceInfo.eventTypes;

            setServiceInfo(currentServiceInfo);
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityStateManager.getInstance(this).onEvent(this, event);
    }

    @Override
    public void onCreate() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AccessibilityManager.ACTION_SERVICE_INFO_CHANGED");
        intentFilter.addAction("AccessibilityManager.ACTION_DISABLE_SERVICE");
        intentFilter.addAction("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_BACK");
        intentFilter.addAction("AccessibilityManager.ACTION_PERFORM_GLOBAL_ACTION_HOME");
        intentFilter.addAction("AccessibilityManager.ACTION_GET_ACCESSIBILITY_SERVICE");
        // The receiver is registered here and unregistered in onDestroy, so commands are handled
        // only while the service exists.
        BroadcastHub.getInstance(this).registerReceiver(receiver, intentFilter);


        AccessibilityStateManager.getInstance(this).scheduleConnectionTimeout();

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        BroadcastHub.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }


    @Override
    public void onInterrupt() {
        // do nothing
    }

    @Override
    protected void onServiceConnected() {
        AccessibilityStateManager.getInstance(this).onServiceConnected();
        super.onServiceConnected();

        // This runs after the controller has been told of the connection, so the event types and
        // packages it supplies are applied.
        syncServiceInfo();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null here, so it is checked before its action is read.
        if (intent != null && "AccessibilityManager.ACTION_GET_ACCESSIBILITY_SERVICE".equals(intent.getAction())) {
            AccessibilityStateManager.getInstance(this).notifyServiceConnected(this);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
