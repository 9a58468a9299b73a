package com.norsavia.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.BatteryManager;
import android.util.DisplayMetrics;

import com.dorrarex.components.io.FileUtils;
import com.dorrarex.components.logger.FileLogger;
import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import unnamed.InstalledApplicationsProvider;
import unnamed.InstalledPackagesProvider;

import timber.log.Timber;

@NotObfuscated
public final class SdkUtils {

    public static final String LOG_HEADER = "SdkUtils";

    public static final boolean DEBUG_MODE = false;

    public enum DeviceType {
        Unknown,
        Phone,
        Tablet
    }

    private SdkUtils() {
    }

    /**
     * Returns true when src does not exist; only a failed copy gives false.
     */
    private static boolean copyFileIfExists(File src, File dest) {
        boolean result = true;
        if (src.exists()) {
            try {
                FileUtils.copyFile(src, dest);
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    private static native boolean getFileINode(String filePath, long[] result);

    private static void deleteQuietly(File file) {
        try {
            java.nio.file.Files.deleteIfExists(file.toPath());
        } catch (IOException ignored) {
        }
    }

    private static PublicKey toPublicKey(Signature signature, CertificateFactory certFactory)
            throws CertificateException {
        if (signature == null) {
            return null;
        }

        Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
        PublicKey publicKey = cert.getPublicKey();
        return publicKey;
    }

    public static void freeLoggers() {
        for (Timber.Tree tree : Timber.forest()) {
            if (tree instanceof FileLogger) {
                Timber.uproot(tree);
            }
        }
    }

    /**
     * Tries to determine device type technically, using screen resolution and geometry.
     *
     * @param context Application context.
     * @return The type of the device.
     */
    public static DeviceType getDeviceType(Context context) {
        // Null context gives Unknown. Otherwise the result is always Phone or Tablet.
        DeviceType type = DeviceType.Unknown;
        if (context == null) {
            return type;
        }

        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int smallestDimension = Math.min(screenWidth, screenHeight);
        int biggestDimension = Math.max(screenWidth, screenHeight);
        // Screens under 440 pixels on the short side or 760 on the long side are phones, whatever
        // their density.
        if (smallestDimension < 440 || biggestDimension < 760) {
            type = DeviceType.Phone;
        } else {
            // Diagonal in inches from pixels over dpi, e.g. 1200x1920 at 240 dpi: 5² + 8² = 89,
            // sqrt ≈ 9.43, rounded 9 ≥ 7, so Tablet.
            double x = Math.pow(screenWidth / dm.xdpi, 2);
            double y = Math.pow(screenHeight / dm.ydpi, 2);
            type = Math.round(Math.sqrt(x + y)) >= 7 ? DeviceType.Tablet : DeviceType.Phone;
        }
        return type;
    }

    public static boolean getFileINode(String filePath, InodeHolder fileINode) {
        // The holder's array goes unchanged to the native method as its result buffer.
        return SdkUtils.getFileINode(filePath, fileINode.inodes);
    }

    /**
     * Terminates parasite processes on the device
     */
    public static native int killParasiteProcesses();

    public static native void setenv(String key, String value);

    public static List<ApplicationInfo> getInstalledApplications(Context context, int flags) {
        // Retries and falls back as RetryingPackageQuery does, so callers get the provider's
        // fallback rather than an exception.
        return new RetryingPackageQuery<List<ApplicationInfo>>()
                .query(context, new InstalledApplicationsProvider(flags));
    }

    public static List<PackageInfo> getInstalledPackages(Context context, int flags) {
        return new RetryingPackageQuery<List<PackageInfo>>()
                .query(context, new InstalledPackagesProvider(flags));
    }

    @SuppressLint({"PackageManagerGetSignatures"})
    public static PackageInfo getPackageInfoWithSignatures(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Null means the package is not installed.
        return null;
    }

    public static PublicKey getPublicKey(Signature signature) {
        if (signature == null) {
            return null;
        }
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            return toPublicKey(signature, certFactory);
        } catch (CertificateException e) {
            return null;
        }
    }

    /**
     * Keeps one slot per signature, with null for a null signature. Any certificate that fails to
     * parse makes the whole result null.
     */
    public static PublicKey[] getPublicKeys(Signature[] signatures) {
        if (signatures == null) {
            return null;
        }
        PublicKey[] publicKeys = new PublicKey[signatures.length];
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < signatures.length; i++) {
                publicKeys[i] = toPublicKey(signatures[i], certFactory);
            }
        } catch (CertificateException e) {
            return null;
        }
        return publicKeys;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo pi = getPackageInfoWithSignatures(context, packageName);
        // Null when the package is not installed.
        return pi != null ? pi.signatures : null;
    }

    public static void initLoggers(String destDir, String srcDir) {
        final GregorianCalendar calendar = new GregorianCalendar();
        // The name carries the current time in milliseconds, so each rotation gets a new file
        // name.
        final String newFileName = String.format(Locale.getDefault(),
                "mobilesdk_%d.log",
                calendar.getTimeInMillis());

        File srcFile = new File(srcDir, "mobilesdk.log");
        File dstFile = new File(srcDir, newFileName);
        // The log in destDir is used only when copying the one in srcDir throws. A missing log in
        // srcDir counts as success.
        if (!copyFileIfExists(srcFile, dstFile)) {
            srcFile = new File(destDir, "mobilesdk.log");
            dstFile = new File(destDir, newFileName);
            copyFileIfExists(srcFile, dstFile);
            deleteQuietly(srcFile);
        } else {
            deleteQuietly(srcFile);
        }
    }

    /**
     * @param context Application context
     * @return Charging state of the device.
     */
    public static boolean isDeviceCharging(Context context) {
        // A null receiver registers nothing and returns the last sticky battery broadcast, which
        // can be null.
        final Intent batteryIntent = context.registerReceiver(null, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return false;
        }
        final int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging.
        final boolean isBatteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        return isBatteryCharging;
    }

    public static boolean isKnownClass(String name) {
        try {
            // Passing false loads the class without running its static initializers.
            Class.forName(name, false, SdkUtils.class.getClassLoader());
        } catch (LinkageError | ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Checks is package with such name exists in system.
     *
     * @param context     Android context
     * @param packageName Package name.
     * @return TRUE if package does exists.
     */
    public static boolean isPackageExisted(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

        return true;
    }
}
