package com.norsavia.shared;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

public final class BackgroundProcessKiller {

    /**
     * The lint suppression grants nothing; the caller needs the KILL_BACKGROUND_PROCESSES
     * permission.
     */
    @SuppressLint("MissingPermission")
    public static void killBackgroundProcess(ActivityManager am, String packageName) {
        am.killBackgroundProcesses(packageName);
    }
}
