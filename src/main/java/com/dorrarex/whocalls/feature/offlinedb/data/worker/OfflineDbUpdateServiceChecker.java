/*
 * Reports whether OfflineDbUpdateService appears among the services the ActivityManager lists as
 * running, matched by class name. A missing ActivityManager counts as not running.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import android.app.ActivityManager;
import android.content.Context;

class OfflineDbUpdateServiceChecker {

    private final Context context;

    OfflineDbUpdateServiceChecker(Context context) {
        this.context = context;
    }

    boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        // Integer.MAX_VALUE requests the whole list. Entries with no component name are skipped
        // rather than compared.
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceInfo.service != null
                    && OfflineDbUpdateService.class.getCanonicalName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }

        return false;
    }
}
