package com.norsavia.updater;

import com.norsavia.updater.impl.ComponentType;

import unnamed.AccountHelper;
import unnamed.SettingsStore;

/**
 * Each call builds a new CrashDumpManager, so no cached crash state carries over between calls.
 */
public final class CrashReports {

    public static boolean isCrashPending() {
        return createDumpManager().hasPendingDump();
    }

    private static CrashDumpManager createDumpManager() {
        return new CrashDumpManager(AccountHelper.getDirectory(ComponentType.Global), SettingsStore.getInstance(),
                AccountHelper.getStatusHolder());
    }

    public static void processCrashReport() {
        createDumpManager().processCrash();
    }
}
