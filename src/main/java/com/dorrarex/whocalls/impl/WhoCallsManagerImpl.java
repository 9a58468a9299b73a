/*
 * Builds every SDK component once in the constructor and exposes them through ManagerProvider
 * getters. Single instances of WhoCallsDatabase, PreferenceCache, CallLogSettings, TaskExecutor
 * and ContactDao are passed to many managers, so all of them share storage, change notifications
 * and the lookup executor. Construction order follows dependencies: each object is built only
 * after everything passed to it. Whether the offline database is used is fixed at construction.
 * The network notifier is created on first request.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.OfflineDbProvider;
import com.dorrarex.whocalls.OfflineDbSettings;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManager;
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManagerImpl;
import com.dorrarex.whocalls.internals.CacheSource;
import com.dorrarex.whocalls.managers.BlackListManager;
import com.dorrarex.whocalls.managers.BlackPoolManager;
import com.dorrarex.whocalls.managers.CallFilterManager;
import com.dorrarex.whocalls.managers.CallLogManager;
import com.dorrarex.whocalls.managers.CloudInfoRequester;
import com.dorrarex.whocalls.managers.ManagerProvider;
import com.dorrarex.whocalls.managers.PhoneBookManager;
import com.dorrarex.whocalls.managers.PhoneManager;
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager;
import com.dorrarex.whocalls.managers.PhoneNumbersDatabaseManager;
import com.dorrarex.whocalls.managers.WhoCallsServiceManager;
import com.dorrarex.whocalls.services.CallStateTracker;
import com.dorrarex.whocalls.services.WhoCallsServiceManagerImpl;
import com.norsavia.SdkBase;
import com.norsavia.impl.NetworkStateNotifier;
import com.norsavia.license.SdkLicenseViolationException;
import com.evvania.ksn.locator.ServiceLocator;

import java.io.IOException;

import unnamed.ApiKeyProvider;
import unnamed.BlackPoolTable;
import unnamed.CallFilterDao;
import unnamed.CategoryDao;
import unnamed.ContactDao;
import unnamed.CustomizationConfig2;
import unnamed.DatabaseFactory;
import unnamed.DeviceInfo2;

public final class WhoCallsManagerImpl implements ManagerProvider {

    @NonNull
    private final TaskExecutor lookupState;
    @NonNull
    private final AppComponent2 contactManager;
    @NonNull
    private final BlackListManagerImpl blackListManager;
    @NonNull
    private final BlackPoolManagerImpl blackPoolManagerImpl;
    @NonNull
    private final CacheSource internalSettings;
    @NonNull
    private final KsnCloudInfoManager cloudInfoManager;
    @NonNull
    private final NetworkStateProvider networkStateProvider;
    @NonNull
    final PreferenceCache preferenceStore;
    @NonNull
    private final CallFilterManager callFilterManager;
    @NonNull
    private final PhoneBookManagerImpl phoneBookManager;
    @NonNull
    private final CallStateTracker phoneManager;
    @NonNull
    private final CallLogManagerImpl callLogStore;
    @NonNull
    private final PhoneNumberInfoManager phoneNumberInfoManager;
    @NonNull
    private final WhoCallsServiceManagerImpl whoCallsService;
    @NonNull
    private final SmsAntiPhishingManager antiPhishingManager;
    @NonNull
    private final PhoneNumbersDatabaseManager phoneNumbersDatabaseManager;
    @NonNull
    private final Context context;
    /**
     * The single CallLogSettings instance used for notifyChanged and notifyFailed. It is passed to
     * the phone book, offline DB, cloud, contact and number-info managers.
     */
    @NonNull
    private final CallLogSettings cloudInfoStore;
    @NonNull
    private final WhoCallsDatabase serviceRegistry;
    /**
     * Holds the same object as phoneNumbersDatabaseManager, seen through the OfflineDbProvider
     * interface.
     */
    @NonNull
    private final OfflineDbProvider phoneNumbersDb;

    public WhoCallsManagerImpl(@NonNull Context context,
                               boolean shouldUseOfflineDb,
                               @Nullable CallStateListener callStateListener,
                               @Nullable AntiPhishingListener antiPhishingEventCallback)
            throws SdkLicenseViolationException, IOException {
        // Must run first, because the offline DB check below reads OfflineDbSettings.
        OfflineDbSettings.init(CustomizationConfig2.getInstance());

        this.context = context;
        cloudInfoStore = new CallLogSettings();
        serviceRegistry = new WhoCallsDatabase(context);

        DatabaseFactory dbf = new DatabaseFactory(serviceRegistry);
        // PreferenceCache reads and writes through a DatabaseFactory over the shared
        // WhoCallsDatabase.
        preferenceStore = new PreferenceCache(dbf);

        // A KsnCategoryManager serves as the CacheSource handed to ContactDao and the cloud
        // manager.
        internalSettings = new KsnCategoryManager(new CategoryDao(serviceRegistry), preferenceStore);

        blackPoolManagerImpl = new BlackPoolManagerImpl(context, new BlackPoolTable(context, serviceRegistry));

        // When the offline DB is available, one PhoneNumbersDatabaseManagerImpl fills both roles,
        // with bases under "<bases path>/p/" and shouldUseOfflineDb passed through. Otherwise the
        // shared DisabledPhoneNumbersDatabase instance does.
        if (OfflineDbSettings.getInstance().isOfflineDbAvailable()) {
            String path = String.format("%s/p/", SdkBase.getPathToBases().toString());
            PhoneNumbersDatabaseManagerImpl pndbman = new PhoneNumbersDatabaseManagerImpl(preferenceStore, cloudInfoStore, path, shouldUseOfflineDb);
            phoneNumbersDatabaseManager = pndbman;
            phoneNumbersDb = pndbman;
        } else {
            DisabledPhoneNumbersDatabase disabledDatabase = DisabledPhoneNumbersDatabase.Instance;
            phoneNumbersDatabaseManager = disabledDatabase;
            phoneNumbersDb = disabledDatabase;
        }

        phoneBookManager = new PhoneBookManagerImpl(context, cloudInfoStore);
        lookupState = new TaskExecutor();
        // ContactDao receives this manager before construction ends. Fields assigned further down,
        // such as cloudInfoManager and contactManager, are still null at that point.
        ContactDao contactDao = new ContactDao(this, context, serviceRegistry,
                blackPoolManagerImpl, internalSettings, phoneBookManager, lookupState, cloudInfoStore);
        // Its store tasks write through this same ContactDao, which is where contact lookups read.
        cloudInfoManager = new KsnCloudInfoManager(contactDao, internalSettings, lookupState, cloudInfoStore);
        callLogStore = new CallLogManagerImpl(context);
        // callStateListener may be null and is passed through as given. whoCallsService wraps this
        // tracker.
        phoneManager = new CallStateTracker(context, callLogStore, callStateListener);
        whoCallsService = new WhoCallsServiceManagerImpl(phoneManager);

        ensureQCompatibility();

        callFilterManager = new KsnCallFilterManager(context, new CallFilterDao(serviceRegistry), preferenceStore);
        antiPhishingManager = new SmsAntiPhishingManagerImpl(this.context, ApiKeyProvider.getInstance(context), new DeviceInfo2(context), preferenceStore, antiPhishingEventCallback);
        // Needs contactDao, the offline DB provider, the cloud manager, the black pool and the
        // call log, so it comes after all of them.
        phoneNumberInfoManager = new CloudInfoPhoneNumberInfoManager(contactDao, phoneNumbersDb, cloudInfoManager,
                blackPoolManagerImpl, callLogStore, cloudInfoStore);

        contactManager = new AppComponent2(context, contactDao,
                preferenceStore,
                phoneManager,
                phoneBookManager,
                cloudInfoManager,
                callFilterManager,
                callLogStore,
                blackPoolManagerImpl,
                phoneNumberInfoManager,
                lookupState,
                cloudInfoStore);

        // Both workers get the shared database after the managers are built. CloudRequestQueue
        // runs the store tasks that KsnCloudInfoManager posts.
        CloudRequestQueue.getInstance().attachDatabase(serviceRegistry);
        DatabaseWorker.getInstance().attachDatabase(serviceRegistry);

        // Built last among the managers because it depends on phoneNumberInfoManager.
        blackListManager = new BlackListManagerImpl(contactDao, phoneNumberInfoManager);
        networkStateProvider = new NetworkStateProviderImpl(context);
    }

    @SuppressLint("NewApi")
    private void ensureQCompatibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        }
    }

    @NonNull
    public TaskExecutor getLookupState() {
        return lookupState;
    }

    @NonNull
    public CacheSource getInternalSettings() {
        return internalSettings;
    }

    /**
     * Returns the same KsnCloudInfoManager instance given to AppComponent2 and
     * CloudInfoPhoneNumberInfoManager, typed as CloudInfoRequester.
     */
    @NonNull
    public CloudInfoRequester getCloudInfoManager() {
        return cloudInfoManager;
    }

    @NonNull
    @Override
    public AppComponent2 getContactManager() {
        return contactManager;
    }

    @NonNull
    public NetworkStateProvider getNetworkStateProvider() {
        return networkStateProvider;
    }

    @NonNull
    public PreferenceCache getPreferenceStore() {
        return preferenceStore;
    }

    @NonNull
    @Override
    public BlackListManager getBlackListManager() {
        return blackListManager;
    }

    @NonNull
    @Override
    public BlackPoolManager getBlackPoolManager() {
        return blackPoolManagerImpl;
    }

    @NonNull
    @Override
    public CallFilterManager getCallFilterManager() {
        return callFilterManager;
    }

    @NonNull
    @Override
    public CallLogManager getCallLogManager() {
        return callLogStore;
    }

    @NonNull
    @Override
    public PhoneBookManager getPhoneBookManager() {
        return phoneBookManager;
    }

    @Override
    public PhoneManager getPhoneManager() {
        return phoneManager;
    }

    @NonNull
    @Override
    public PhoneNumberInfoManager getPhoneNumberInfoManager() {
        return phoneNumberInfoManager;
    }

    @NonNull
    @Override
    public PhoneNumbersDatabaseManager getPhoneNumbersDatabaseManager() {
        return phoneNumbersDatabaseManager;
    }

    @NonNull
    @Override
    public SmsAntiPhishingManager getSmsAntiPhishingManager() {
        return antiPhishingManager;
    }

    @NonNull
    @Override
    public WhoCallsServiceManager getWhoCallsServiceManager() {
        return whoCallsService;
    }

    public interface NetworkStateProvider {
        NetworkStateNotifier getNetworkStateNotifier();
    }

    /**
     * Holds the context until the notifier is first needed.
     */
    private static class NetworkStateProviderImpl implements NetworkStateProvider {

        @NonNull
        private final Context context;

        private NetworkStateNotifier notifier;

        NetworkStateProviderImpl(@NonNull Context applicationContext) {
            context = applicationContext;
        }

        @Override
        @NonNull
        public synchronized NetworkStateNotifier getNetworkStateNotifier() {
            // created lazily on first request
            if (notifier == null) {
                notifier = NetworkStateNotifier.create(context, ServiceLocator.getInstance().getNativeHandle());
            }
            return notifier;
        }
    }
}
