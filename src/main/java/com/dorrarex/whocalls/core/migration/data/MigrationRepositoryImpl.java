/*
 * Backs the RetryState contract with device and settings data: the Android API level, a fixed API
 * threshold, the last migrated minor version stored in SettingsStorage, whether 64-bit ABIs are
 * listed, and deletion of an old database. getDelay seeds the stored version on its first read.
 */
package com.dorrarex.whocalls.core.migration.data;

import android.content.Context;
import android.os.Build;

import com.dorrarex.components.io.FileUtils;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

import java.io.File;

import unnamed.RetryState;

public final class MigrationRepositoryImpl implements RetryState {
    private final Context context;
    private final SettingsStorage settingsStorage;
    private final ReleaseVersionProvider releaseVersionProvider;

    public MigrationRepositoryImpl(Context context, SettingsStorage settingsStorage, ReleaseVersionProvider releaseVersionProvider) {
        this.context = context;
        this.settingsStorage = settingsStorage;
        this.releaseVersionProvider = releaseVersionProvider;
    }

    @Override
    public int getAttempts() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public int getLimit() {
        return 29;
    }

    @Override
    public int getDelay() {
        // Example: with no stored value and a current minor of 7, it stores and returns 6, so the
        // value differs from the current minor until setDelay writes 7.
        Integer value = settingsStorage.getLastMigrationVersion();
        if (value == null) {
            value = releaseVersionProvider.getMinorVersion() - 1;
            settingsStorage.setLastMigrationVersion(value);
        }
        return value;
    }

    @Override
    public void setDelay(int value) {
        settingsStorage.setLastMigrationVersion(value);
    }

    @Override
    public boolean isExhausted() {
        // A null or empty array means the device reports no 64-bit ABI, and the result is false.
        final String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        return abis != null && abis.length != 0;
    }

    @Override
    public void reset() {
        try {
            // Files in the same folder whose names start with the database name go first, then the
            // main file itself; nothing happens when the main file is absent.
            File database = context.getDatabasePath("kwca.db");
            if (database.exists()) {
                File root = database.getParentFile();
                if (root != null) {
                    FileUtils.deleteFilesWithPrefix(root, "kwca.db");
                }

                database.delete();
            }
        } catch (Exception e) {
            // Deleting the old database is best-effort
        }
    }
}
