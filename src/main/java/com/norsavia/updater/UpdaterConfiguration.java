package com.norsavia.updater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dorrarex.components.updater.UpdaterDataSupplier;
import com.norsavia.shared.Architecture;
import com.rpc.RemoteProcedureCall;

import java.util.Locale;

/**
 * What the updater tells the update source about this application and device. The application
 * may set its own supplier; until then the values come from the package and the device.
 */
public final class UpdaterConfiguration {
    private static volatile UpdaterDataSupplier sDataSupplier;

    private UpdaterConfiguration() {
    }

    public static void setDataSupplier(UpdaterDataSupplier dataSupplier) {
        sDataSupplier = dataSupplier;
    }

    public static UpdaterDataSupplier getDataSupplier() {
        final UpdaterDataSupplier supplier = sDataSupplier;
        return supplier != null ? supplier : new DeviceDataSupplier(RemoteProcedureCall.getApplicationContext());
    }

    private static final class DeviceDataSupplier implements UpdaterDataSupplier {
        private final Context mContext;

        DeviceDataSupplier(Context context) {
            mContext = context;
        }

        @Override public int getAppId() { return 0; }
        @Override public short getSessionId() { return 0; }
        @Override public String getInstallationId() { return ""; }
        @Override public String getLicenseNumber() { return ""; }
        @Override public String getArchitecture() { return Architecture.getArchitecture().getStringValue(); }
        @Override public String getLanguage() { return Locale.getDefault().getLanguage(); }
        @Override public String getApplicationId() { return mContext.getPackageName(); }
        @Override public String getOs() { return "Android"; }
        @Override public String getTarget() { return String.valueOf(Build.VERSION.SDK_INT); }

        @Override
        public String getAppVersion() {
            try {
                return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
