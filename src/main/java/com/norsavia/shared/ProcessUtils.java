package com.norsavia.shared;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class ProcessUtils {

    public static boolean isNegative(String processId) {
        int intProcessId = 0;
        try {
            intProcessId = Integer.parseInt(processId);
        } catch (NumberFormatException ignore) {
            // intProcessId is already 0
        }

        // Null, non-numeric or out-of-range input parses to 0 and gives false.
        return intProcessId < 0;
    }

    public static void restartPackage(ActivityManager manager, String pkgName) {
        manager.restartPackage(pkgName);
    }

    public static void stopMmsProcess(Context context) {
        final String MMS_PACKAGE_NAME = "com.android.mms";
        // kill mms application and service processes
        NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification with ID 6 before stopping the package.
        mNotificationMgr.cancel(6);
        int sdkVersion = Build.VERSION.SDK_INT;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // killBackgroundProcesses exists only from API level 8; older levels use restartPackage.
        if (sdkVersion >= 8) {
            // killBackgroundProcesses greater api level
            BackgroundProcessKiller.killBackgroundProcess(am, MMS_PACKAGE_NAME);
        } else {
            ProcessUtils.restartPackage(am, MMS_PACKAGE_NAME);
        }
    }

    public static void releaseQuietly(Releasable releasable) {
        // A null argument does nothing.
        if (releasable != null) {
            releasable.release();
        }
    }

}
