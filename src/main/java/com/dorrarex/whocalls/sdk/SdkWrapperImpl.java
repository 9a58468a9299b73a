/*
 * Starts the calling SDK in two stages and gates every manager getter on that start. The static
 * init sets SDK flags and stores the service callback on the caller's thread, then queues
 * initComponents on a single-thread executor. Inside that task, initSdk opens a static latch once
 * WhoCallsSdk is initialized and categories are converted, and the getters block on that latch
 * before reading from WhoCallsSdk's call manager. Service start requests go to the same executor,
 * so they run after any init task already queued. A lock and a volatile flag make a service start
 * happen once unless forced.
 */
package com.dorrarex.whocalls.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.SdkComponent;
import com.dorrarex.whocalls.WhoCallsSdk;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManager;
import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractor;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.internals.CacheNotifier;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.ContactManager;
import com.dorrarex.whocalls.managers.PhoneBookManager;
import com.dorrarex.whocalls.managers.PhoneManager;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;
import com.dorrarex.whocalls.managers.WhoCallsServiceManager;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpammerConverter;
import com.dorrarex.whocalls.sdk.legacyspamconverting.categories.CategoryV2Converter;
import com.dorrarex.whocalls.services.WhoCallsService;
import com.norsavia.internal.SdkConstants;
import com.norsavia.internal.NorsaViaConfigurator;
import com.norsavia.license.SdkLicenseViolationException;
import com.norsavia.updater.Updater;

import dagger.Lazy;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CallBlockerSettings;
import unnamed.FeatureBootstrap;
import timber.log.Timber;

public class SdkWrapperImpl implements SdkWrapper {

    /**
     * Static, so service start checks from any instance of this class run one at a time.
     */
    private static final Object initLock = new Object();

    /**
     * One worker thread runs the init task and every service start request strictly in submission
     * order.
     */
    private static final ExecutorService initExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Assigned by init before the init task is queued, so it is non-null by the time the latch has
     * opened.
     */
    private static WhoCallsServiceCallback serviceCallback;

    /**
     * Count of one, counted down only by initSdk after WhoCallsSdk.init and category conversion
     * succeed; a latch cannot be reset, so it stays open for the rest of the process.
     */
    private static final CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * Lazy dependencies are resolved on first get, so building this wrapper creates none of the
     * verifier, repository or context.
     */
    private final Lazy<LicenseTicketCmsVerifier> ticketVerifier;

    private final Lazy<PermissionsRepository> permissionsRepository;

    private final Lazy<Context> context;

    /**
     * Set under initLock once a start has succeeded; after that, unforced start requests on this
     * instance do nothing.
     */
    private volatile boolean servicesStarted;

    public SdkWrapperImpl(
            final Lazy<LicenseTicketCmsVerifier> licenseTicketCmsVerifier,
            final Lazy<PermissionsRepository> permissionsRepository,
            final Lazy<Context> context
    ) {
        this.ticketVerifier = licenseTicketCmsVerifier;
        this.permissionsRepository = permissionsRepository;
        this.context = context;
    }

    /**
     * Blocks the calling thread, on any thread, until initSdk opens the latch. On interrupt it
     * throws SdkAwaitInterruptedException instead of returning.
     */
    private void awaitInit() {
        // Fast path once the latch is open: count is zero, so no wait and no interrupt check.
        if (initLatch.getCount() < 1) {
            return;
        }
        try {
            initLatch.await();
        } catch (InterruptedException e) {
            // await clears the interrupt status when it throws; setting it again lets callers
            // further up still see the interrupt.
            Thread.currentThread().interrupt();
            throw new SdkAwaitInterruptedException(e);
        }
    }
    /**
     * Same wait, but it throws at once on the main thread instead of blocking it; only the SMS
     * anti-phishing getter uses it.
     */
    private void awaitInitSafely() {
        assertNotOnMainThread();
        awaitInit();
    }

    /**
     * Returns the versionName of the running package, or an empty string if the package manager
     * cannot find it.
     */
    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            return "";
        }
    }

    /**
     * Returns without waiting for initialization. The remaining work runs on initExecutor, and
     * onInitCallback is invoked there only if initComponents finishes without a RuntimeException.
     */
    public static void init(
            final WhoCallsApp whoCallsApp,
            final EulaManager eulaManager,
            final Analytics analytics,
            final PermissionsRepository permissionsRepository,
            final Lazy<SpammerConverter> spammerConverterLazy,
            final Lazy<CategoryV2Converter> categoryV2Converter,
            final WhoCallsServiceCallback serviceCallback,
            final SdkComponent sdkComponent,
            final Platform platform,
            final Lazy<CallBlockerSettings> callBlockerSettingsLazy,
            final Lazy<MigrationInteractor> migrationInteractorLazy,
            final boolean isOfflineMode,
            final Lazy<ServicesStarter> servicesStarter,
            final CallStateListener callStateListener,
            final AntiPhishingListener antiPhishingListener,
            final Function0<Unit> onInitCallback
    ) {
        Timber.tag("SdkWrapper").d("initApp");
        WhoCallsSdk.enableWhoCallsService(serviceCallback, whoCallsApp);
        // Call screening is enabled only when the platform reports it available; the service is
        // enabled unconditionally.
        if (platform.isCallScreeningAvailable()) {
            WhoCallsSdk.enableCallScreening(sdkComponent, whoCallsApp);
        }

        WhoCallsSdk.setScreeningCallback(callStateListener);
        // Contacts stay enabled while a migration is pending: an affected version is stored or
        // the 64-bit migration is still to run.
        final boolean contactsEnabled = migrationInteractorLazy.get().isAffectedVersionStored()
                || migrationInteractorLazy.get().needs64BitMigration();
        WhoCallsSdk.setOfflineMode(isOfflineMode);
        WhoCallsSdk.setContactsEnabled(contactsEnabled);
        // Stored before the task is queued, so updateForegroundServiceState, which first waits for
        // the latch, always finds it set.
        SdkWrapperImpl.serviceCallback = serviceCallback;

        // Any exception is caught and logged here. A failed init is therefore only visible through
        // the log and a latch that stays closed.
        initExecutor.submit(() -> {
            try {
                initComponents(
                        whoCallsApp,
                        eulaManager,
                        analytics,
                        permissionsRepository,
                        spammerConverterLazy,
                        categoryV2Converter,
                        callBlockerSettingsLazy,
                        migrationInteractorLazy,
                        servicesStarter);

                // A null callback is allowed; when present, it runs on the executor thread, not on
                // the caller's.
                if (onInitCallback != null) {
                    onInitCallback.invoke();
                }
            } catch (final RuntimeException exc) {
                Timber.tag("SdkWrapper").e(exc, "SDK initialization failed");
            }
        });
    }

    /**
     * Registers product data, initializes WhoCallsSdk, converts categories for the black list and
     * black pool, then opens the latch. A license violation or IOException is logged and rethrown
     * as IllegalStateException with the latch still closed, and the trace is stopped on both
     * paths.
     */
    private static void initSdk(
            final Application application,
            final Lazy<CategoryV2Converter> categoryV2Converter
    ) {
        final Trace theTrace = FirebasePerformance.startTrace("sdk_inintialization");
        final String version = getAppVersion(application);
        SdkConstants.setProductInfo(new SdkConstants.ProductInfo(1612, "00000000000000000000", version));
        // The product name is the prefix plus the app versionName, or the prefix alone when the
        // version lookup returned empty.
        SdkConstants.setProductName("KWCMA " + version);
        NorsaViaConfigurator.setProductVersionForKSN(version);

        try {
            Timber.tag("SdkWrapper").d("before WhoCallsFactory.create");
            WhoCallsSdk.init(application);
            Timber.tag("SdkWrapper").d("after WhoCallsFactory.create");

            // Reached only after WhoCallsSdk.init returned without throwing, so the listener is
            // never notified for a failed init.
            CacheNotifier.notifyListener(new SdkInitListener());

            final BlackListManager blackListManager = WhoCallsSdk.getInstance().getCallManager().getBlackListManager();
            final BlackPoolManager blackPoolManager = WhoCallsSdk.getInstance().getCallManager().getBlackPoolManager();

            // The converter is resolved only here, after the SDK exists, because it converts
            // through the two managers fetched just above.
            final CategoryV2Converter categoryV2ConverterInstance = categoryV2Converter.get();
            categoryV2ConverterInstance.convert(blackListManager, blackPoolManager);

            // Opened last, so waiting getters resume only after category conversion has finished.
            initLatch.countDown();
        } catch (final SdkLicenseViolationException | IOException exc) {
            Timber.e(exc);
            final IllegalStateException illegalState = new IllegalStateException(exc);
            theTrace.stop();
            throw illegalState;
        }
        theTrace.stop();
    }

    /**
     * initSdk must succeed first; if it throws, none of the later steps run and the exception goes
     * to init's catch. After that come the service start request, feature bootstrap, spammer
     * conversion, call blocker settings, the migration steps and the cold start analytics event.
     */
    private static void initComponents(
            final WhoCallsApp whoCallsApp,
            final EulaManager eulaManager,
            final Analytics analytics,
            final PermissionsRepository permissionsRepository,
            final Lazy<SpammerConverter> spammerConverterLazy,
            final Lazy<CategoryV2Converter> categoryV2Converter,
            final Lazy<CallBlockerSettings> callBlockerSettingsLazy,
            final Lazy<MigrationInteractor> migrationInteractorLazy,
            final Lazy<ServicesStarter> servicesStarterLazy
    ) {
        initSdk(whoCallsApp, categoryV2Converter);

        // start may queue a start request on initExecutor; because this code already runs on that
        // single thread, such a request runs only after the whole init task is done.
        servicesStarterLazy.get().start();

        FeatureBootstrap.start(eulaManager, permissionsRepository);

        spammerConverterLazy.get().convertAll();

        callBlockerSettingsLazy.get().initialize();

        // Migration steps run in this fixed order on every init, with completeMigration last.
        migrationInteractorLazy.get().deleteLegacyDatabaseIfNeeded();
        migrationInteractorLazy.get().migrateCallScreening();
        migrationInteractorLazy.get().saveApiLevel();
        migrationInteractorLazy.get().migrateSpamCallAction();
        migrationInteractorLazy.get().loadPhoneBookInfoIfNeeded();
        migrationInteractorLazy.get().updateVersionCode();
        migrationInteractorLazy.get().completeMigration();

        analytics.onAppColdStart();
    }

    /**
     * With isForeground true, it stops a running service and then starts it again. With false, it
     * starts the service only if none is running, so a running service with false is left
     * untouched.
     */
    private void restartService(final boolean isForeground) {
        final Context appContext = context.get();
        final boolean serviceAlive = WhoCallsService.isServiceRunning(appContext);
        if (serviceAlive && isForeground) {
            appContext.stopService(new Intent(appContext, WhoCallsService.class));
        }
        if (!serviceAlive || isForeground) {
            // getWhoCallsServiceManager waits for the latch before returning the manager.
            getWhoCallsServiceManager().start(appContext);
        }
    }

    /**
     * Compares the main looper's thread with the current one and throws a plain RuntimeException
     * rather than block the main thread on the latch.
     */
    private void assertNotOnMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new RuntimeException("wait init sdk on main thread!");
        }
    }

    /**
     * Skipped when services already started, unless forced. With missing permissions,
     * servicesStarted stays false, so a later request tries again.
     */
    private void startServicesIfPermitted(final boolean force) {
        synchronized (initLock) {
            if (!servicesStarted || force) {
                final boolean hasAllPermissions = permissionsRepository.get().hasAllPermissions();
                Timber.tag("SdkWrapper").d("Trying to start services. Has all permissions = %b", hasAllPermissions);
                if (hasAllPermissions) {
                    restartService(force);
                    servicesStarted = true;
                } else {
                    Timber.w("Unable to start services. Insufficient permissions");
                }
            }
        }
    }

    /**
     * Each getter below waits for the latch on the calling thread, including the main thread, then
     * returns the manager from WhoCallsSdk's call manager.
     */
    @Override
    public BlackListManager getBlackListManager() {
        Timber.tag("SdkWrapper").d("getBlackListManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getBlackListManager();
    }

    @Override
    public BlackPoolManager getBlackPoolManager() {
        Timber.tag("SdkWrapper").d("getBlackPoolManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getBlackPoolManager();
    }

    @Override
    public CallFilterManager getCallFilterManager() {
        Timber.tag("SdkWrapper").d("getCallFilterManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getCallFilterManager();
    }

    @Override
    public CallLogManager getCallLogManager() {
        Timber.tag("SdkWrapper").d("getCallLogManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getCallLogManager();
    }

    @Override
    public ContactManager getContactManager() {
        Timber.tag("SdkWrapper").d("getContactManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getContactManager();
    }

    @Override
    public PhoneBookManager getPhoneBookManager() {
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getPhoneBookManager();
    }

    @Override
    public PhoneManager getPhoneManager() {
        Timber.tag("SdkWrapper").d("getPhoneManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getPhoneManager();
    }

    @Override
    public PhoneNumberInfoManager getPhoneNumberInfoManager() {
        Timber.tag("SdkWrapper").d("getPhoneNumberInfoManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getPhoneNumberInfoManager();
    }

    @Override
    public PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager() {
        Timber.tag("SdkWrapper").d("getPhoneNumbersDatabaseManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getPhoneNumbersDatabaseManager();
    }

    /**
     * Unlike the other getters, this one throws on the main thread instead of waiting there.
     */
    @Override
    public SmsAntiPhishingManager getSmsAntiPhishingManager() {
        awaitInitSafely();
        return WhoCallsSdk.getInstance().getCallManager().getSmsAntiPhishingManager();
    }

    @Override
    public LicenseTicketCmsVerifier getTicketVerifier() {
        Timber.tag("SdkWrapper").d("getTicketVerifier()");
        awaitInit();
        return ticketVerifier.get();
    }

    /**
     * Calls Updater.create on every call, after the latch has opened.
     */
    @Override
    public Updater getUpdater() {
        Timber.tag("SdkWrapper").d("getUpdater()");
        awaitInit();
        return Updater.create();
    }

    @Override
    public WhoCallsServiceManager getWhoCallsServiceManager() {
        Timber.tag("SdkWrapper").d("getWhoCallsServiceManager()");
        awaitInit();
        return WhoCallsSdk.getInstance().getCallManager().getWhoCallsServiceManager();
    }

    /**
     * Does not wait for the latch; it reports WhoCallsSdk's own initialized state, which can be
     * true before category conversion opens the latch.
     */
    @Override
    public boolean isInitialized() {
        return WhoCallsSdk.isInitialized();
    }

    /**
     * Queued on initExecutor behind any earlier task; isForeground doubles as the force flag, so
     * true restarts a running service.
     */
    @Override
    public void tryStartServicesAfterSdkInitAsync(final boolean isForeground) {
        initExecutor.submit(() -> startServicesIfPermitted(isForeground));
    }

    /**
     * Blocks the caller until init, then forces a start even if services already started, and
     * reapplies the foreground state of the attached service.
     */
    @Override
    public void updateForegroundServiceState() {
        awaitInit();
        startServicesIfPermitted(true);
        serviceCallback.refreshForeground();
    }
}
