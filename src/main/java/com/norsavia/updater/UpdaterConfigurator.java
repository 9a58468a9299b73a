package com.norsavia.updater;

import com.dorrarex.components.updater.UpdaterConfig;
import com.norsavia.shared.Architecture;
import com.norsavia.internal.SdkConstants;
import com.norsavia.updater.impl.ComponentType;

import android.os.Build;

import com.evvania.ksn.locator.InstallIdStore;
import com.norsavia.UpdateSettings;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHelper;
import unnamed.AppComponents;
import unnamed.SettingsStore;

/**
 * Supplies platform, product, version and architecture values to the updater.
 */
final class UpdaterConfigurator implements UpdaterConfig {
    private final Architecture.Abi architecture;

    UpdaterConfigurator(String componentsIdAntivirus, String tempPath) {
        this(componentsIdAntivirus, tempPath, null);
    }

    UpdaterConfigurator(String componentsIdAntivirus, String tempPath, Architecture.Abi architecture) {
        File dataDir = AccountHelper.getDirectory(ComponentType.Data);
        File configFile = new File(dataDir, "updcfg.xml");
        File pubKeysFile = new File(dataDir, "uaspubkeys.dat");
        this.architecture = architecture;
    }

    /**
     * Arm and Armv7 both map to arm, and Arm64 maps to a64. Any other ABI returns null.
     */
    private static String toArchName(Architecture.Abi abi) {
        switch (abi) {
            case X86:
                return "i386";
            case X64:
                return "x64";
            case Arm:
            case Armv7:
                return "arm";
            case Arm64:
                return "a64";
            default:
                return null;
        }
    }

    @Override
    public String getPlatform() {
        return "Android";
    }

    @Override
    public String getLocatorId() {
        // Uses the install id stored for the app context.
        return InstallIdStore.getInstallId(AppComponents.getAppContext());
    }

    @Override
    public int getProductId() {
        return SdkConstants.getInfo().getProductId();
    }

    @Override
    public short getProtocolVersion() {
        return SettingsStore.getInstance().getProtocolVersion();
    }

    @Override
    public String getUserAgent() {
        if (SdkConstants.getInfo() == null) {
            throw new IllegalStateException("UserAgent must be set by call UpdaterConfigurator.setUserAgentInfo()");
        }
        return SdkConstants.getInfo().getUserAgent();
    }

    @Override
    public String getBaseVersion() {
        // The base version is the decimal form of the checksum, for example 262143.
        return Long.toString(ChecksumCalculator.computeHash());
    }

    @Override
    public String getArchitecture() {
        // An ABI given explicitly must be supported, or this throws. An undetected or unsupported
        // current ABI instead returns null.
        if (architecture != null) {
            String arch = toArchName(architecture);
            if (arch == null) {
                throw new RuntimeException("Unsupported processor architecture: " + architecture.getStringValue());
            }
            return arch;
        }
        Architecture.Abi current = Architecture.getArchitecture();
        if (current != null) {
            return toArchName(current);
        }
        return null;
    }

    @Override
    public String getProductName() {
        return SdkConstants.getInfo().getProductName();
    }

    @Override
    public String getSdkVersion() {
        String version = SdkConstants.getSdkVersion();
        if (version != null) {
            return version;
        } else {
            // Used only when the constants hold no SDK version.
            return "KSMMSDK 5.11.0.53";
        }
    }

    @Override
    public String getPartnerId() {
        String partnerId = SdkConstants.getPartnerId();
        if (partnerId != null) {
            return partnerId;
        } else {
            // Sent as undefined when no partner id is configured.
            return "undefined";
        }
    }

    /**
     * 0: the source is the update URL itself, reached directly.
     */
    @Override
    public int getSourceType() {
        return 0;
    }

    @Override
    public long getConnectTimeout() {
        return TimeUnit.SECONDS.toMillis(30);
    }

    // No customized source (UpdateSettings gives null) is sent as an empty string, as the update's tag is.
    @Override
    public String getSourceUrl() {
        String url = UpdateSettings.getInstance().getAutoUpdateUrl();
        return url == null ? "" : url;
    }

    // The updater connects without a proxy of its own.
    @Override
    public String getProxyAddress() {
        return "";
    }

    @Override
    public String getProxyUser() {
        return "";
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getApplication() {
        return AppComponents.getAppContext().getPackageName();
    }

    @Override
    public String getOs() {
        return "Android";
    }

    @Override
    public String getTarget() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
