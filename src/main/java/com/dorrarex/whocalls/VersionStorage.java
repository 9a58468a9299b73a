package com.dorrarex.whocalls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

public class VersionStorage {
    private static final VersionStorage INSTANCE = new VersionStorage();
    private static final String PREFERENCES_NAME = "VersionStoragePreferences";
    private static final String VERSION_SETTING_NAME = "version";

    public static VersionStorage getInstance() {
        return INSTANCE;
    }

    private boolean isUpgrade(Context context) {
        String storageDirPath = context.getApplicationInfo().dataDir;
        File storageConfig = new File(storageDirPath, "app_bases/l/customization_config.xml");
        return storageConfig.exists();
    }

    public String getVersion(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
        String version = preferences.getString(VERSION_SETTING_NAME, "");
        if (TextUtils.isEmpty(version)) {
            if (isUpgrade(context)) {
                version = "0.0.0.0";
            } else {
                version = "";
            }
        }
        return version;
    }

    public void setVersion(Context context, String version) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(VERSION_SETTING_NAME, version);
        // apply writes to disk asynchronously, but getVersion sees the new value at once.
        editor.apply();
    }
}
