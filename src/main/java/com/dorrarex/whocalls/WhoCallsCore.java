/*
 * Performs the one-time startup of the call-identification SDK on top of SdkComponents. init
 * prepares the bases directory, unpacks and updates bundled bases, starts the native engine and
 * loads the customization config. It then builds the call manager, stores region and installation
 * identifiers, enables network requests and reports, schedules a daily job and optional quality
 * statistics, and queues a cache refresh before finishInit. WhoCallsSdk.init drives it and
 * afterwards reads the manager through getManager. The step order matters, because later steps
 * read state set by earlier ones, such as the native handle, the configuration singletons and the
 * preference cache.
 */
package com.dorrarex.whocalls;

import com.britera.ProjectConfig;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dorrarex.components.statistics.ksnq2.KsnQualityScheduler;
import com.dorrarex.components.statistics.ksnq2.KsnQualitySender;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.impl.CountryDetector;
import com.dorrarex.whocalls.impl.KsnQualityStatsSettings;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.impl.WhoCalls;
import com.dorrarex.whocalls.impl.WhoCallsManagerImpl;
import com.dorrarex.whocalls.internals.CacheUpdater;
import com.norsavia.AlarmReceiver;
import com.norsavia.FeatureSettings;
import com.norsavia.JobSchedulerService;
import com.norsavia.SdkBase;
import com.norsavia.UpdateSettings;
import com.norsavia.impl.SdkComponents;
import com.norsavia.internal.AgreementManagerConfigurator;
import com.norsavia.internal.InternalSettings;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.internal.SdkConstants;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.remoting.EngineStarter;
import com.norsavia.remoting.NativeLibLocator;
import com.norsavia.shared.LibConfig;
import com.norsavia.updater.ChecksumCalculator;
import com.norsavia.updater.impl.BaseUpdater;
import com.norsavia.updater.impl.BasesArchive;
import com.norsavia.updater.impl.ComponentType;
import com.norsavia.updater.impl.ForceLevel;
import com.norsavia.updater.impl.RemoteUpdateTask;
import com.norsavia.updater.impl.UpdateManager;
import com.norsavia.updater.impl.UpdatePaths;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHelper;
import com.dorrarex.whocalls.alarms.WcAlarmsHandler;
import unnamed.AppComponents;
import unnamed.CustomizationConfig2;
import unnamed.KsnHelper;
import unnamed.ReportType;
import unnamed.RequestType;
import unnamed.SessionWriter;
import unnamed.SessionWriterProvider;
import unnamed.SettingsManager;
import unnamed.SettingsStore;
import unnamed.SettingsWatcher;

public final class WhoCallsCore extends SdkComponents {
    @SuppressLint("StaticFieldLeak")
    private WhoCallsManagerImpl manager;
    /**
     * Assigned only when the update settings enable quality statistics, so getQualityStatistics
     * and WhoCallsAccess.getStatistics may return null.
     */
    private KsnQualityScheduler qualityStatistics;
    private volatile SettingsWatcher ksnSettings;

    /**
     * init switches on every request type listed here, and every report type in the next array,
     * before enabling KsnHelper as a whole.
     */
    private static final RequestType[] productTypes = {RequestType.S, RequestType.Z, RequestType.PH, RequestType.CF, RequestType.U};
    private static final ReportType[] reportTypes = {ReportType.CALL_REPORT, ReportType.CALL_FILTER, ReportType.KSNQ_2};

    /**
     * When null, LibConfig receives an empty string as the data path.
     */
    private static File dataDir;
    /**
     * When null, both init and BasesPathProvider fall back to the app-private "bases" directory
     * from Context.getDir.
     */
    private static File customDataDir;


    /**
     * Casts whatever SdkComponents.get returns, so a different registered subclass would raise
     * ClassCastException here.
     */
    public static WhoCallsCore getInstance() {
        return (WhoCallsCore) SdkComponents.get();
    }

    public KsnQualityScheduler getQualityStatistics() {
        return qualityStatistics;
    }

    public WhoCallsManagerImpl getManager() {
        return manager;
    }

    @Override
    public void onReset() {
        // Nothing to reset
    }

    /**
     * Throws IOException if the bases directory cannot be created. Everything after that point
     * assumes the directory exists.
     */
    public void init(Context context, boolean offlineMode, boolean contactsEnabled,
              CallStateListener listener, AntiPhishingListener antiPhishingListener) throws IOException, SdkLicenseViolationException {
        File base = customDataDir;
        if (base == null) {
            base = context.getDir("bases", 0);
        }

        // Only a missing directory is created. An existing one is reused as is.
        if (!base.exists()) {
            if (!base.mkdirs()) {
                throw new IOException("Failed to create folder " + base.getAbsolutePath());
            }
        }
        // SdkBase is initialized with the same directory that is then handed to AccountHelper,
        // LibConfig and the updater below.
        SdkBase.init(context, base);

        AccountHelper.setBasesPath(base.getAbsolutePath());
        LibConfig.configure(dataDir == null ? "" : dataDir.getAbsolutePath(), base.getAbsolutePath());
        AppComponents.init(context);
        // Utils.getApplicationContext reads the application from here (SDK services, network state).
        WhoCalls.setApplication((Application) context.getApplicationContext());

        // Resolves the same directory as base by the same rule, so the update task writes where
        // init reads.
        final BasesPathProvider pathProvider = new BasesPathProvider(context);
        // Bundled bases are unpacked before the native engine starts and before updates are
        // applied on top of them.
        initBase(context, ProjectConfig.BASES_RESOURCE, base);

        ServiceLocator.initialize();
        final ServiceLocator serviceLocator = ServiceLocator.getInstance();
        // The native handle from ServiceLocator is stored here and reused by the engine,
        // SettingsWatcher, initSdk, applyConfig and the quality scheduler.
        setNativeHandle(serviceLocator.getNativeHandle());

        NativeLibLocator locator = new NativeLibLocator(context);
        final EngineStarter engineStarter = new EngineStarter();
        engineStarter.start(locator.getDataPath(), serviceLocator.getNativeHandle());

        SdkConstants.setBaseNames("kc_whocalls_m" + ".xms", "kh_whocalls_m" + ".xms", "ksncliwin32keys.dat");

        UpdateManager updateManager = new UpdateManager(new RemoteUpdateTask(pathProvider, AccountHelper.getConfigDir()));
        // The result is passed to applyUpdates in negated form, so a removed component changes how
        // bundled bases are applied.
        final boolean componentRemoved = updateManager.removeComponent(base.getAbsolutePath());
        // applyUpdates is given the version stored by the previous start. It must run before
        // setVersion below overwrites that value with the current one.
        BasesArchive.applyUpdates(context, ProjectConfig.BASES_RESOURCE, base, ForceLevel.AllDefault, VersionStorage.getInstance().getVersion(context), !componentRemoved);
        VersionStorage.getInstance().setVersion(context, "5.11.0.53");
        // The customization config is read from the Local component path under base, and only
        // after applyUpdates has run on that directory.
        CustomizationConfig2.init(UpdatePaths.getInstance().resolve(base.getAbsolutePath(), ComponentType.Local).getAbsolutePath());
        final CustomizationConfig2 customizationConfig = CustomizationConfig2.getInstance();
        UpdateSettings.init(customizationConfig);
        UpdateSettings updaterSettings = UpdateSettings.getInstance();
        FeatureSettings.init(customizationConfig);
        // The KSN product type is taken from the update settings and passed to initSdk further
        // down.
        String productType = updaterSettings.getKsnProductType();

        // The manager is created before its preference cache is used for installation id, country
        // code and timestamps.
        this.manager = new WhoCallsManagerImpl(context, contactsEnabled, listener, antiPhishingListener);

        final PreferenceCache preferenceStore = manager.getPreferenceStore();

        SettingsManager.init(context);
        final SettingsManager settingsManager = SettingsManager.getInstance();
        SettingsStore.init(new SessionWriterProvider(4));
        final SessionWriter settingsStorage = SettingsStore.getInstance();
        // The region from SettingsManager is copied into the settings store and saved before
        // AccountHelper and initSdk use it.
        final String region = settingsManager.getRegion();
        settingsStorage.setRegion(region);
        settingsStorage.save();
        // An installation id is generated only when none is stored, so it stays fixed across
        // starts. It is an upper-case random UUID, 36 characters including hyphens.
        if (TextUtils.isEmpty(preferenceStore.getString("InstallationId", ""))) {
            String installationId = UUID.randomUUID().toString().toUpperCase(Locale.US);
            preferenceStore.putString("InstallationId", installationId);
        }

        // The code stored by the previous start (null on the first start) overrides country
        // detection. The freshly detected code is then saved for the next start.
        CountryDetector.setCountryOverride(preferenceStore.getString("DefaultRegionCode", null));
        preferenceStore.putString("DefaultRegionCode", CountryDetector.getCountryCode(context));

        ksnSettings = new SettingsWatcher(ServiceLocator.getInstance().getNativeHandle());

        // The stored region is used only if AccountHelper accepts it as valid. Otherwise the
        // region is read again from SettingsManager.
        if (AccountHelper.isValidRegion(SettingsStore.getInstance().getRegion())) {
            AccountHelper.setRegion(SettingsStore.getInstance().getRegion());
        } else {
            AccountHelper.setRegion(settingsManager.getRegion());
        }
        // The region is passed twice: once hashed by ChecksumCalculator.parseHash and once as the
        // raw string.
        serviceLocator.initSdk(context, base.getAbsolutePath(), productType, NorsaViaConfigurator.getProductVersionForKSN(), NorsaViaConfigurator.getPartnerNumberForKSN(), ChecksumCalculator.parseHash(region), region, 0, false, "KSMMSDK 5.11.0.53", 0);
        // The config is applied only after initSdk has set up the native side for this handle.
        applyConfig(customizationConfig, serviceLocator.getNativeHandle());
        InternalSettings.getInstance().load();
        InternalSettings.getInstance().getOptions().setEnabled(true);
        settingsManager.register(context);

        KsnHelper ksnHelper = KsnHelper.getInstance();
        for (RequestType productType2 : productTypes) {
            ksnHelper.setRequestEnabled(productType2, true);
        }
        for (ReportType reportType : reportTypes) {
            ksnHelper.setReportEnabled(reportType, true);
        }
        ksnHelper.setEnabled(true);

        AgreementManagerConfigurator.getInstance().init();
        AgreementManagerConfigurator.getInstance().getAgreementManager().setEnabled(true);

        // 24 hours equals 86,400,000 ms.
        long interval = TimeUnit.HOURS.toMillis(24);
        int currentVersion = Build.VERSION.SDK_INT;
        try {
            // On API 24 and later a repeating job is scheduled. Older versions use a repeating
            // alarm broadcast that starts now. Any exception from either path is swallowed, so a
            // scheduling failure does not stop init.
            if (currentVersion >= Build.VERSION_CODES.N) {
                JobSchedulerService.scheduleRepeatingJob(context, interval, 5);
            } else {
                AlarmReceiver.scheduleRepeatingBroadcast(context, System.currentTimeMillis(), interval, WcAlarmsHandler.getKsnUpdateAlarmIntent(context));
            }
        } catch (Exception e) {
        }

        // A missing value (0) is replaced by the current time, and so is a value later than now.
        // For example, a stored 2000 with now at 1500 becomes 1500.
        long appFirstStartTime = preferenceStore.getLong("SdkFirstStartTime", 0);
        long currentTime = System.currentTimeMillis();
        if (appFirstStartTime == 0 || appFirstStartTime > currentTime) {
            preferenceStore.putLong("SdkFirstStartTime", currentTime);
        }

        // Start delay and interval come from the update settings. The scheduler's alarms go
        // through the same AlarmReceiver used for older API levels.
        if (updaterSettings.isKsnQualityStatisticEnabled()) {
            final KsnQualitySender ksnQualitySender = new KsnQualitySender();
            qualityStatistics = new KsnQualityScheduler(context,
                    ksnQualitySender, serviceLocator.getNativeHandle(),
                    getComponentContext(),
                    new KsnQualityStatsSettings(preferenceStore),
                    updaterSettings.getKsnQualityStartPeriodMs(),
                    updaterSettings.getKsnQualityIntervalMs(),
                    new KsnQualityScheduler.AlarmScheduler() {
                        @Override
                        public boolean schedule(Context context, long triggerAtMillis, long intervalMillis, Intent intent) {
                            return AlarmReceiver.scheduleRepeatingBroadcast(context, triggerAtMillis, intervalMillis, intent);
                        }
                    });
            qualityStatistics.start();
        }

        // Hand the cache refresh to the manager
        manager.getLookupState().submitTask(new Runnable() {
            @Override
            public void run() {
                // Runs through the manager's lookup state rather than inline in init. CacheUpdater
                // decides from the internal settings and preferences whether the call filter data
                // is stale.
                CacheUpdater.updateIfStale(manager.getInternalSettings(),
                        manager.getPreferenceStore(),
                        manager.getCallFilterManager());
            }
        });

        // finishInit runs last, after every component above has been set up.
        finishInit();
    }

    /**
     * Supplies the updater with the absolute path of the bases directory. It picks the directory
     * by the same rule as init.
     */
    static class BasesPathProvider implements BaseUpdater.NameProvider {
        private final File dir;

        BasesPathProvider(Context context) {
            // customDataDir is read once at construction, so later changes to it do not affect an
            // existing provider.
            dir = (customDataDir == null) ? context.getDir("bases", 0) : customDataDir;
        }

        @Override
        public String getName() {
            return dir.getAbsolutePath();
        }
    }

}
