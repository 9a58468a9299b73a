/*
 * Brings the SDK up in one ordered pass. It resolves and creates the bases folder, sets up the
 * base, updater, native-library and RPC layers, starts the engine over a local socket, then
 * unpacks or updates the bundled bases and loads the customization config from them. Next it
 * creates the WhoCalls core, seeds its persisted identity settings and hands the locator's native
 * handle to the base class. Last, it enables agreements, schedules a repeating 24-hour KSN update,
 * optionally starts KSN quality statistics and refreshes the internal cache in the background. The
 * static folder overrides must be set before init, because init and DefaultUpdaterInfoProvider
 * both read them.
 */
package com.dorrarex.whocalls;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dorrarex.components.statistics.StatisticsManager;
import com.dorrarex.components.statistics.StatisticsType;
import com.dorrarex.components.statistics.ksnq2.KsnQualityScheduler;
import com.dorrarex.components.statistics.ksnq2.KsnQualitySender;
import com.dorrarex.components.utils.SharedUtils;
import com.dorrarex.whocalls.alarms.WcAlarmsHandler;
import com.dorrarex.whocalls.impl.SettingsManager;
import com.dorrarex.whocalls.impl.Utils;
import com.dorrarex.whocalls.impl.KsnQualityStatsSettings;
import com.dorrarex.whocalls.impl.WhoCalls;
import com.dorrarex.whocalls.internals.InternalOperationsManagerImpl;
import com.dorrarex.whocalls.settings.SettingsStorage;
import com.norsavia.AlarmReceiver;
import com.norsavia.JobSchedulerService;
import com.norsavia.NorsaViaCustomizationConfig;
import com.norsavia.SdkBase;
import com.norsavia.UpdateSettings;
import com.norsavia.impl.SdkImpl;
import com.norsavia.internal.AgreementManagerConfigurator;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.remoting.EngineStarter;
import com.norsavia.remoting.SocketAddressResolver;
import com.norsavia.remoting.network.LocalSocketConnectionFactory;
import com.norsavia.shared.LibConfig;
import com.norsavia.shared.NativeLibrariesManagerFactory;
import com.norsavia.updater.ChecksumCalculator;
import com.norsavia.updater.impl.BasesArchive;
import com.norsavia.updater.impl.BasesFolderProvider;
import com.norsavia.updater.impl.ComponentType;
import com.norsavia.updater.impl.ForceLevel;
import com.norsavia.updater.impl.UpdaterImpl;
import com.norsavia.updater.setup.UpdaterSetup;
import com.evvania.ksn.locator.ServiceLocator;
import com.britera.ProjectConfig;
import com.rpc.RemoteProcedureCall;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kaspersky.com.annotations.SdkModule;

import unnamed.CustomizationConfig2;

@SdkModule(
        baseClass = SdkImpl.class
)
public final class WhoCallsSdkImpl extends SdkImpl {

    private static final String TAG = WhoCallsSdkImpl.class.getSimpleName();

    private static final String DEFAULT_BASES_FOLDER = "bases";
    private static final String STANDALONE_KSN_CLIENT_FILE_NAME = "kc_whocalls_m.xms";
    private static final String STANDALONE_KSN_HELPER_FILE_NAME = "kh_whocalls_m.xms";
    private static final String STANDALONE_KSN_KEYS_FILE_NAME = "ksncliwin32keys.dat";

    /**
     * Null until init constructs it; getWhoCalls returns whatever is here, so callers before init
     * get null.
     */
    @SuppressLint("StaticFieldLeak")
    private WhoCalls mWhoCallsInstance;

    private LocalSocketConnectionFactory mConnFactory;

    /**
     * Casts the base-class singleton, so this fails with ClassCastException if the registered
     * SdkImpl instance is another subclass.
     */
    public static WhoCallsSdkImpl getInstance() {
        return (WhoCallsSdkImpl) SdkImpl.getInstance();
    }

    /**
     * Null selects the app-private "bases" directory. Both init and DefaultUpdaterInfoProvider
     * read this, so change it only before init.
     */
    private static File sBasesFolder = null;
    /**
     * Null reaches the native library manager as an empty path string rather than as null.
     */
    private static File sNativeLibsFolder = null;

    static void setCustomBasesFolder(File basesFolder) {
        sBasesFolder = basesFolder;
    }

    static void setCustomNativeLibFolder(File nativeLibsFolder) {
        sNativeLibsFolder = nativeLibsFolder;
    }

    /**
     * Initializes the SDK and loads native part of SDK.
     *
     * @param application application of running app.
     *
     * @throws SdkLicenseViolationException thrown if no license for SDK or it expired.
     */
    void init(@NonNull Application application) throws IOException, SdkLicenseViolationException {

        final Context appContext = application.getApplicationContext();

        // With no override, getDir creates or returns the private directory that Android names
        // "app_bases" inside the app data folder.
        File basesFolder = sBasesFolder == null ?
                application.getDir(DEFAULT_BASES_FOLDER, Context.MODE_PRIVATE) : sBasesFolder;

        // mkdirs is only tried when the folder is missing. A failure aborts init with IOException
        // before any component has been set up.
        if (!basesFolder.exists() && !basesFolder.mkdirs()) {
            throw new IOException("Failed to create folder " + basesFolder.getAbsolutePath());
        }

        SdkBase.init(appContext, basesFolder);
        UpdaterSetup.init(basesFolder.getAbsolutePath());

        NativeLibrariesManagerFactory.init(
                sNativeLibsFolder == null ? "" : sNativeLibsFolder.getAbsolutePath());

        RemoteProcedureCall.init(appContext);

        // Loads through the factory configured just above, so NativeLibrariesManagerFactory.init
        // must run first.
        LibConfig.loadServicesLib(NativeLibrariesManagerFactory.getInstance());

        final DefaultUpdaterInfoProvider infoProvider =
                new DefaultUpdaterInfoProvider(appContext);

        super.init(appContext, ProjectConfig.BASES_RESOURCE, basesFolder);
        initProxy();

        final SocketAddressResolver socketAddressResolver =
                new SocketAddressResolver(appContext);
        mConnFactory = new LocalSocketConnectionFactory();

        final EngineStarter engineStarter = new EngineStarter();
        // The engine gets the server socket address and the locator's native handle at the same
        // point in startup.
        engineStarter.start(socketAddressResolver.getServerSocketAddress(),
                ServiceLocator.getInstance().getNativeHandle());

        UpdaterImpl.setKsnFileNames(STANDALONE_KSN_CLIENT_FILE_NAME, STANDALONE_KSN_HELPER_FILE_NAME,
                STANDALONE_KSN_KEYS_FILE_NAME);

        // If checkRecover reports that bases need unpacking (true), applyUpdates below receives
        // false as its last argument, and the reverse.
        final boolean needUnpackBases = new UpdaterImpl(infoProvider).checkRecover(basesFolder.getAbsolutePath());

        // The version passed here is the one stored by the previous run, read before the next line
        // overwrites it.
        BasesArchive.applyUpdates(appContext, ProjectConfig.BASES_RESOURCE, basesFolder,
                ForceLevel.AllDefault, VersionStorage.getInstance().getVersion(appContext), !needUnpackBases);


        // Written only after applyUpdates, so the next start compares against this run's version.
        VersionStorage.getInstance().setVersion(appContext, "5.7.0.69");


        // Config is read from the Local component folder inside the bases, so this must follow
        // applyUpdates.
        CustomizationConfig2.init(BasesFolderProvider.getInstance()
                .getBasesFolder(basesFolder.getAbsolutePath(), ComponentType.Local).getAbsolutePath());
        final CustomizationConfig2 config = CustomizationConfig2.getInstance();

        UpdateSettings.init(config);
        final UpdateSettings sdkBaseConfig = UpdateSettings.getInstance();

        NorsaViaCustomizationConfig.init(config);
        NorsaViaCustomizationConfig.getInstance();

        final String ksnProductType = sdkBaseConfig.getKsnProductType();

        final ServiceLocator locator = ServiceLocator.getInstance();


        mWhoCallsInstance = new WhoCalls(application);

        final SettingsManager settingsManager = mWhoCallsInstance.getSettingsManager();

        // The hardware hash is computed once and persisted; later starts reuse the stored value
        // even if the hardware id would hash differently.
        String md5OfHardware = settingsManager.getValue("Md5HashOfHardware", "");

        if (TextUtils.isEmpty(md5OfHardware)) {
            md5OfHardware = SharedUtils.getMD5OfHardwareId(appContext);
            settingsManager.setValue("Md5HashOfHardware", md5OfHardware);
        }

        // Generated once, as an upper-cased random UUID such as
        // "3F2504E0-4F89-11D3-9A0C-0305E82C3301", and kept for all later starts.
        final String installationId = settingsManager.getValue("InstallationId", "");
        if (TextUtils.isEmpty(installationId)) {
            settingsManager.setValue("InstallationId", UUID.randomUUID()
                    .toString()
                    .toUpperCase(Locale.US));
        }

        // Country of the current locale, e.g. "DE" for de_DE; it is empty when the locale has no
        // country.
        final String deviceCountry = application.getApplicationContext().getResources().getConfiguration().locale.getCountry();

        // A stored region takes precedence, and the device country is only the first-start
        // fallback. What Utils settles on is written back, so it may differ from the input.
        final String storedDefaultRegionCode = settingsManager.getValue("DefaultRegionCode", deviceCountry);
        Utils.initRegionCode(storedDefaultRegionCode);
        settingsManager.setValue("DefaultRegionCode", Utils.getRegionCode());

        UpdaterSetup.setHashOfHardwareId(md5OfHardware);

        // The hardware hash is passed both parsed and as the raw string.
        locator.initSdk(appContext, basesFolder.getAbsolutePath(), ksnProductType,
                NorsaViaConfigurator.getProductVersionForKSN(),
                NorsaViaConfigurator.getPartnerNumberForKSN(),
                ChecksumCalculator.parseHash(md5OfHardware), md5OfHardware, 0, false, "KSMMSDK 5.7.0.69", 0);

        onServiceLocatorReady(locator.getNativeHandle());

        AgreementManagerConfigurator.getInstance().init();
        AgreementManagerConfigurator.getInstance()
                .getAgreementManager()
                .setEnabled(true);

        // 24 hours gives 86,400,000 ms between KSN update runs.
        final long ksnPeriod = TimeUnit.HOURS.toMillis((long) 24);

        com.norsavia.settings.SettingsStorage.init(new SettingsStorage());

        // API 24 and above use a repeating job. Older releases use a broadcast that starts now and
        // repeats every period. Scheduling exceptions are caught, so init still continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                JobSchedulerService.scheduleRepeatingJob(appContext, ksnPeriod, 5);
            } catch (Exception e) {
            }
        } else {
            try {
                AlarmReceiver.scheduleRepeatingBroadcast(appContext, System.currentTimeMillis(), ksnPeriod,
                        WcAlarmsHandler.getKsnUpdateAlarmIntent(appContext));
            } catch (Exception e) {
            }
        }

        // Recorded on the first run, and reset when the stored time lies in the future. For
        // example, stored 2000 with now 1500 gives 1500.
        final long firstStartTime = settingsManager.getLong("SdkFirstStartTime", 0);
        final long curTime = System.currentTimeMillis();
        if (firstStartTime == 0 || firstStartTime > curTime) {
            settingsManager.setLong("SdkFirstStartTime", curTime);
        }

        // The scheduler is created only when this flag is set; otherwise getKsnQ2Scheduler keeps
        // returning null.
        if (sdkBaseConfig.isKsnQualityStatisticEnabled()) {
            StatisticsManager.getInstance().enableStatistics(locator.getNativeHandle(), StatisticsType.KSNQ_2, true);
            mKsnQ2Sceduler = new KsnQualityScheduler(appContext, new KsnQualitySender(), locator.getNativeHandle(),
                    getNetworkStateNotifier(), new KsnQualityStatsSettings(WhoCallsCore.getInstance().getManager().getPreferenceStore()),
                    sdkBaseConfig.getKsnQualityStartPeriodMs(), sdkBaseConfig.getKsnQualityIntervalMs(), AlarmReceiver::scheduleRepeatingBroadcast);
            mKsnQ2Sceduler.start();
        }

        // The cache refresh runs off the calling thread, so init returns without waiting for it.
        Utils.runAsync(new Runnable() {
            @Override
            public void run() {
                InternalOperationsManagerImpl.updateInternalCacheIfNeeded();
            }
        });
    }

    private static void addAndroidLogger() {
    }

    @Override
    public void initStatistics() {
    }

    @Override
    public String getInstallationId() {
        // Always throws, so callers cannot obtain the installation id or hardware hash through
        // this class.
        throw new RuntimeException("Method is not supported");
    }

    @Override
    public String getHashOfHardwareId() {
        throw new RuntimeException("Method is not supported");
    }

    WhoCalls getWhoCalls() {
        return mWhoCallsInstance;
    }

    /**
     * Provide information required for updater to work.
     */
    static class DefaultUpdaterInfoProvider implements UpdaterImpl.InfoProvider {
        /**
         * Resolved the same way as in init. Both agree on the folder as long as the static
         * override is not changed between them.
         */
        private final File mRootBasesFolder;

        DefaultUpdaterInfoProvider(@NonNull Context appContext) {
            mRootBasesFolder = sBasesFolder == null ?
                    appContext.getDir(DEFAULT_BASES_FOLDER, Context.MODE_PRIVATE) : sBasesFolder;
        }

        @Override
        @NonNull
        public String getRootPathToBases() {
            return mRootBasesFolder.getAbsolutePath();
        }

    }

    /**
     * Returns null before init or when KSN quality statistics are disabled.
     */
    public KsnQualityScheduler getKsnQ2Scheduler() {
        return mKsnQ2Sceduler;
    }

    private KsnQualityScheduler mKsnQ2Sceduler;
}
