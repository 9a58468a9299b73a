/*
 * Wraps a native service-locator object as a process-wide singleton and feeds it the SDK's
 * start-up configuration. initialize() must run before getInstance(); the constructor obtains the
 * native handle and throws if it is zero. initSdk() gathers paths, the install ID, device,
 * account, feature, scan and file-list data into positional int, long and String arrays, passes
 * them to native init, then tells the persistent storage monitor whether native storage was reset.
 * finalize() releases the native instance.
 */
package com.evvania.ksn.locator;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dorrarex.components.utils.AndroidManifestImpl;
import com.norsavia.FeatureSettings;
import com.norsavia.UpdateSettings;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.shared.Architecture;
import com.norsavia.shared.RetryingPackageQuery;
import com.norsavia.updater.UpdateComponent;
import com.norsavia.updater.impl.ComponentType;
import com.norsavia.updater.impl.UpdatePaths;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import unnamed.FileListUtils;
import com.norsavia.shared.pm_safe_transactions.GetPackageInfoPmSt;
import unnamed.ScanOptions;
import unnamed.ScanOptionsProvider;
import unnamed.AccountHelper;

public final class ServiceLocator {

    /**
     * The singleton instance
     */
    static private volatile ServiceLocator instance = null;
    /**
     * Native pointer from initBase(); nonzero in every constructed object and passed back to each
     * native call on this instance.
     */
    private final long nativeHandle;

    /**
     * Labels are matched as written against the semicolon-separated component lists in
     * isComponentListed; getName() returns the label, not the enum constant name.
     */
    private enum SdkComponent{
        Ksnm("KSNM"),
        Kmsh2("KMSH2"),
        Smh2("SMH2"),
        Sdkm4("SDKM4"),
        Apum("APUM"),
        Updater("Updater"),
        Cdbm("CDBM");

        private String label = "";

        SdkComponent(String label) {
            this.label = label;
        }

        public String getName() {
            return label;
        }
    }

    private ServiceLocator() {
        nativeHandle = initBase();
        if (nativeHandle == 0) {
            throw new RuntimeException("Failed to initialize ServiceLocator");
        }
    }

    /**
     * Initializer
     */
    public synchronized static void initialize() {
        // Synchronized, so only the first call creates the native object and later calls keep the
        // existing one.
        if (instance == null) {
            instance = new ServiceLocator();
        }
    }

    /**
     * @return the singleton instance of ServiceLocator
     */
    public static ServiceLocator getInstance() {
        // Reads the volatile field without locking and throws until initialize() has completed.
        if (instance == null) {
            throw new IllegalStateException("ServiceLocator was not initialized");
        }
        return instance;
    }

    /**
     * invokes native implementation to initialize a ServiceLocator instance
     *
     * @return a pointer to the native instance (set to zero on failure)
     */
    private native static long initBase();

    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Frees the native instance only when this object is collected, which cannot happen while the
     * static instance field still refers to it.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            release(nativeHandle);
        } finally {
            super.finalize();
        }
    }

    /**
     * Joins the manifest strings read from the APK into one comma-separated value; for example,
     * entries a and b become "a,b". A null array, no entries, or a runtime or I/O failure all give
     * an empty string.
     */
    private static String getManifestEntries(Context context) {
        StringBuilder manifestEntries = new StringBuilder();
        try {
            String[] entries = AndroidManifestImpl.readPortsFromApk(context, context.getPackageResourcePath());
            if (entries != null) {
                for (String entry : entries) {
                    manifestEntries.append(entry);
                    manifestEntries.append(',');
                }
                if (manifestEntries.length() > 0) {
                    // Removing extra comma
                    manifestEntries.setLength(manifestEntries.length() - 1);
                }
            }
        } catch (RuntimeException | IOException ignored) {
        }
        return manifestEntries.toString();
    }

    /**
     * Queries this package's PackageInfo with flags 0 through the retrying helper; a null answer
     * makes the result null, so strings[16] can be null.
     */
    private static String getVersionName(Context context) {
        RetryingPackageQuery<PackageInfo> packageQuery = new RetryingPackageQuery<>();
        PackageInfo packageInfo;
        packageInfo = packageQuery.query(context, new GetPackageInfoPmSt(context.getPackageName(), 0));

        return packageInfo != null ? packageInfo.versionName : null;
    }

    private native static boolean persistentStorageHasBeenReset(long nativeServiceLocatorHandle);

    /**
     * starts the initialization process
     */
    public void initSdk(final Context context,
                        final String absoluteDataFolder,
                        final String sdkCommonFolder,
                        final String localFolder,
                        final int networkMonitorInterval,
                        final long syncBlockingInterval,
                        final String filterConfigUrl,
                        final long cleanTempKSNCacheMillis,
                        final boolean enable_black_list,
                        final String ts_url,
                        final long p2p_port) {
        FeatureSettings fs = FeatureSettings.getInstance();

        // Native init reads these arrays by position only, so each index below is part of the
        // contract; each size equals the highest index filled plus one.
        int[] ints = new int[18];
        long[] longs = new long[6];
        String[] strings = new String[24];
        List<String> entries = null;

        // May be null, in which case ints[1] is sent as 0.
        Architecture.Abi abi = Architecture.getArchitecture();

        ScanOptions scanOptions = ScanOptionsProvider.getScanOptions();

        // strings[0] to strings[3] are the four component directories resolved under the data
        // folder, one for each ComponentType.
        final UpdatePaths updatePaths = UpdatePaths.getInstance();

        //strings[0]
        strings[0] = updatePaths.resolve(absoluteDataFolder, ComponentType.Global).getAbsolutePath();
        //strings[1]
        strings[1] = updatePaths.resolve(absoluteDataFolder, ComponentType.Bases).getAbsolutePath();
        //strings[2]
        strings[2] = updatePaths.resolve(absoluteDataFolder, ComponentType.Data).getAbsolutePath();
        //strings[3]
        strings[3] = updatePaths.resolve(absoluteDataFolder, ComponentType.Local).getAbsolutePath();
        //strings[4]
        strings[4] = InstallIdStore.getInstallId(context);
        //strings[5]
        strings[5] = filterConfigUrl;
        //strings[6]
        strings[6] = sdkCommonFolder;
        //strings[7]
        strings[7] = localFolder;
        //strings[8]
        strings[8] = absoluteDataFolder + File.separatorChar + "ticket_hdr.dat";
        //strings[9]
        strings[9] = "5.11.0.53";
        //strings[10]
        strings[10] = "5.11.0.53";
        //strings[11]
        strings[11] = Build.VERSION.RELEASE;
        //strings[12]
        strings[12] = context.getApplicationContext().getApplicationInfo().sourceDir;
        //strings[13]
        strings[13] = getManifestEntries(context);
        //strings[14]
        strings[14] = StorageNames.getTokenSeed();
        //strings[15]
        strings[15] = ts_url;
        //strings[16]
        strings[16] = getVersionName(context);
        //strings[17]
        strings[17] = Build.VERSION.CODENAME;
        //strings[18]
        strings[18] = AccountHelper.getAccountInfo().getAccountId();
        //strings[19]
        strings[19] = AccountHelper.getAccountInfo().getRegion();
        //strings[20]
        strings[20] = AccountHelper.getAccountInfo().getAccountType();
        //strings[21]
        strings[21] = context.getApplicationContext().getApplicationInfo().packageName;
        //strings[22]
        strings[22] = Build.MANUFACTURER + ' ' + Build.MODEL;
        //strings[23]
        strings[23] = StorageNames.getCacheDirName();

        // Setup external options...
        //ints[0]
        ints[0] = networkMonitorInterval;
        //ints[1]
        ints[1] = abi != null ? abi.getInt() : 0;
        //ints[2]


        ints[2] = NetworkStateNotifier.getNetworkState(context).ordinal();

        // ints[3] marks whether ints[4] to ints[9] hold real scan options (1) or are all zero (0).
        if (scanOptions == null) {
            //ints[3,4,5,6,7,8,9]
            ints[3] = 0;
            ints[4] = 0;
            ints[5] = 0;
            ints[6] = 0;
            ints[7] = 0;
            ints[8] = 0;
            ints[9] = 0;
        } else {
            //ints[3,4,5,6,7,8,9]
            ints[3] = 1;
            ints[4] = scanOptions.count;
            ints[5] = scanOptions.mode;
            ints[6] = scanOptions.flags;
            ints[7] = scanOptions.priority;
            ints[8] = scanOptions.active ? 1 : 0;
            ints[9] = scanOptions.limit;
        }

        // Each enabled statistic feature sets its own bit; for example, OAS and RMS enabled with
        // the rest off give 0x01 | 0x10 = 0x11.
        int fs_flags = 0;
        if ( fs.isOasStatisticEnabled() ) {
            fs_flags |= 0x01;
        }
        if ( fs.isOdsStatisticEnabled() ) {
            fs_flags |= 0x08;
        }
        if ( fs.isOasStatisticForSuspiciousEnabled() ) {
            fs_flags |= 0x20;
        }
        if ( fs.isCloudMlFeatureEnabled() ) {
            fs_flags |= 0x40;
        }
        if ( fs.isApcloudStatisticEnabled() ) {
            fs_flags |= 0x02;
        }
        if ( fs.isWavStatisticEnabled() ) {
            fs_flags |= 0x04;
        }
        if ( fs.isRmsEnabled() ) {
            fs_flags |= 0x10;
        }

        ints[10] = fs_flags;
        ints[11] = fs.isUdsLocalTrustedBaseEnabled() ? 1 : 0;
        ints[12] = fs.isUdsCertificateCheckEnabled() ? 1 : 0;
        ints[13] = Build.VERSION.SDK_INT;
        ints[14] = NorsaViaConfigurator.getKashellTest() ? 1 : 0;
        // 1 only when a main AV component is found in the update settings' component IDs and it is
        // marked root-check-only.
        ints[15] = isRootCheckOnly(UpdateSettings.getInstance()) ? 1 : 0;
        ints[16] = enable_black_list ? 1 : 0;
        // 1 when the CDBM label appears in any of the four component ID lists.
        ints[17] = isComponentListed(fs, SdkComponent.Cdbm) ? 1 : 0;

        //longs[0]
        longs[0] = nativeHandle;
        //longs[1]
        longs[1] = syncBlockingInterval;
        //longs[2]
        longs[2] = cleanTempKSNCacheMillis;
        //longs[3]
        longs[3] = fs.getP2pSendStartPeriod();
        //longs[4]
        longs[4] = p2p_port;
        //longs[5]
        longs[5] = fs.getFeatureUsageStatisticsIntervalMs();

        //entries
        entries = FileListUtils.getEntries(Integer.MAX_VALUE);

        // The four blocks go in one Object array in the order ints, longs, strings, file entries;
        // entries must be non-null for the toArray call.
        init(new Object[]{ints, longs, strings, entries.toArray(new String[0])});
        //check whether the persistent storage has been reset during ServiceLocator init
        boolean persistent_storage_has_been_reset = persistentStorageHasBeenReset(instance.getNativeHandle());
        // The reset check and the monitor both use the singleton's handle, so initSdk relies on
        // initialize() having set instance; the monitor receives that handle and whether native
        // storage was reset during init.
        com.norsavia.internal.PersistentStorageMonitor.getInstance().onServiceLocatorInitialized(instance.getNativeHandle(), persistent_storage_has_been_reset);
    }

    /**
     * Passes the RAM size and the frequency list string straight to the native instance; it works
     * at any time after construction.
     */
    public void setHardwareInfo(final long ram_size, final String freq_list) {
        updateHardwareInfo(nativeHandle, ram_size, freq_list);
    }

    /**
     * False when no component is returned for the settings' component IDs.
     */
    private static boolean isRootCheckOnly(UpdateSettings updateSettings) {
        UpdateComponent component = UpdateComponent.getMainAvComponentFromComponentsString(
                updateSettings.getAllComponentsId());
        return component != null && component.isRootCheckOnlyAvBases();
    }

    /**
     * Splits four semicolon-separated ID lists and looks for an exact match of the component's
     * label; for example, "KSNM;CDBM" lists Cdbm, but "CDBM2" does not. Every current enum value
     * takes the same branch, so the default case is reached only by a value that has no case
     * label.
     */
    private boolean isComponentListed(
            FeatureSettings fs,
            SdkComponent component)
    {
        List<String> avAdditionalComponentsList = Arrays.asList(UpdateSettings.getInstance().getAllComponentsId().split(";"));
        List<String> updaterComponentsIdAv = Arrays.asList(fs.getUpdaterComponentsIdAv().split(";"));
        List<String> updaterComponentsIdFin = Arrays.asList(fs.getUpdaterComponentsIdFin().split(";"));
        List<String> updaterComponentsIdRoot = Arrays.asList(fs.getUpdaterComponentsIdRoot().split(";"));
        String componentName = component.getName();
        switch (component)
        {
        case Ksnm:
        case Kmsh2:
        case Smh2:
        case Sdkm4:
        case Apum:
        case Updater:
        case Cdbm:
            return (avAdditionalComponentsList.contains(componentName) ||
                    updaterComponentsIdAv.contains(componentName) ||
                    updaterComponentsIdFin.contains(componentName) ||
                    updaterComponentsIdRoot.contains(componentName));
        default:
            throw new IllegalArgumentException("Unknown sdk component name: " + component.name());
        }
    }

    /**
     * invokes native implementation to start the ServiceLocator
     *
     * @param params of initialization
     */
    private static native boolean init(final Object[] params);

    private static native void updateHardwareInfo(final long nativeServiceLocatorHandle, final long ram_size, final String freq_list);


    /**
     * Releases the resources allocated in the native side
     *
     * @param nativeServiceLocatorHandle the reference to the ServiceLocator instance acquired in the initialization
     */
    private static native void release(final long nativeServiceLocatorHandle);
}
