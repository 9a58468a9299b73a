package com.norsavia.updater;

import com.norsavia.SdkBase;
import com.norsavia.settings.SettingsStorage;
import com.norsavia.updater.setup.UpdaterSetup;

/**
 * The process-wide bases crash handler, for the bases folder SdkBase was started with.
 */
public final class CrashHandler {

    private static volatile AvBasesCrashHandler sHandler;

    private CrashHandler() {
    }

    private static AvBasesCrashHandler get() {
        if (sHandler == null) {
            synchronized (CrashHandler.class) {
                if (sHandler == null) {
                    sHandler = new AvBasesCrashHandler(SdkBase.getPathToBases(), SettingsStorage.getSettings(),
                            UpdaterSetup.getSdkLocalStatus());
                }
            }
        }
        return sHandler;
    }

    public static boolean basesReUnpacked() {
        return get().basesReUnpacked();
    }

    public static void updateSucceeded() {
        get().updateSucceeded();
    }
}
