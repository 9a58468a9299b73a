package com.dorrarex.whocalls.core.di;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallStateListener;
import com.dorrarex.whocalls.SdkComponent;
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener;
import com.dorrarex.whocalls.core.SensitiveDataConfigurator;
import com.dorrarex.whocalls.core.SensitiveDataConfigurator_Factory;
import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.WhoCallsApp_MembersInjector;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsDataPreferencesImpl;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsDataPreferencesImpl_Factory;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl_Factory;
import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsStorage;
import com.dorrarex.whocalls.core.featureflags.DebugOptions;
import com.dorrarex.whocalls.core.featureflags.DebugOptions_Factory;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig_Factory;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsRepository;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl_Factory;
import com.dorrarex.whocalls.core.featureflags.di.FeatureFlagsModule;
import com.dorrarex.whocalls.core.featureflags.di.FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory;
import com.dorrarex.whocalls.core.featureflags.view.FeatureFlagsFragment;
import com.dorrarex.whocalls.core.featureflags.view.FeatureFlagsFragment_MembersInjector;
import com.dorrarex.whocalls.core.kashell.service.KashellService;
import com.dorrarex.whocalls.core.kashell.service.KashellService_MembersInjector;
import com.dorrarex.whocalls.core.migration.data.MigrationRepositoryImpl;
import com.dorrarex.whocalls.core.migration.data.MigrationRepositoryImpl_Factory;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule_ProvideInteractorFactory;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule_ProvidePermissionsCheckerFactory;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractorImpl;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractorImpl_Factory;
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractor;
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractorImpl;
import com.dorrarex.whocalls.core.migration.domain.MigrationInteractorImpl_Factory;
import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.migration.domain.migrations.OutgoingCallsPermissionMigration;
import com.dorrarex.whocalls.core.migration.domain.migrations.OutgoingCallsPermissionMigration_Factory;
import com.dorrarex.whocalls.core.mobileservices.CloudMessagingConfigurator;
import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapper;
import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapperImpl;
import com.dorrarex.whocalls.core.mobileservices.InstanceIdWrapperImpl_Factory;
import com.dorrarex.whocalls.core.mobileservices.firebase.FirebasePerformanceWrapper_Factory;
import com.dorrarex.whocalls.core.mobileservices.firebase.FirebaseTraceProvider;
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier_Factory;
import com.dorrarex.whocalls.core.network.NetworkStateManager;
import com.dorrarex.whocalls.core.network.NetworkStateManagerImpl;
import com.dorrarex.whocalls.core.network.NetworkStateManagerImpl_Factory;
import com.dorrarex.whocalls.core.permissions.AdditionalPermissionsRequestor;
import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver;
import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver_Factory;
import com.dorrarex.whocalls.core.permissions.WhoCallsActivityLifecycleCallbacks;
import com.dorrarex.whocalls.core.permissions.WhoCallsActivityLifecycleCallbacks_MembersInjector;
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.di.PermissionCheckerModule;
import com.dorrarex.whocalls.core.permissions.di.PermissionCheckerModule_PermissionCheckerFactory;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepositoryImpl_Factory;
import com.dorrarex.whocalls.core.platform.AndroidPlatform;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.ConfigImpl_Factory;
import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.platform.CustomizationConfigBase;
import com.dorrarex.whocalls.core.platform.CustomizationConfigImpl_Factory;
import com.dorrarex.whocalls.core.platform.Encoder;
import com.dorrarex.whocalls.core.platform.EncoderImpl;
import com.dorrarex.whocalls.core.platform.EncoderImpl_Factory;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.PlatformConfig;
import com.dorrarex.whocalls.core.platform.PlatformImpl_Factory;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.SettingsStorageImpl_Factory;
import com.dorrarex.whocalls.core.platform.SharedPreferencesSettingsStorage;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.BrowserImpl_Factory;
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.core.platform.browser.DefaultBrowser;
import com.dorrarex.whocalls.core.platform.browser.RedirectUrlProvider;
import com.dorrarex.whocalls.core.platform.browser.RedirectUrlProvider_Factory;
import com.dorrarex.whocalls.core.platform.browser.StoreHelperImpl_Factory;
import com.dorrarex.whocalls.core.platform.browser.StoreLauncher;
import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;
import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader_Factory;
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl;
import com.dorrarex.whocalls.core.platform.locale.LocaleProviderImpl_Factory;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificatorImpl;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificatorImpl_Factory;
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.core.platform.receivers.TimeEventDriver;
import com.dorrarex.whocalls.core.platform.receivers.TimeEventDriver_Factory;
import com.dorrarex.whocalls.core.platform.receivers.TimeZoneEventDriver;
import com.dorrarex.whocalls.core.platform.receivers.TimeZoneEventDriver_Factory;
import com.dorrarex.whocalls.core.platform.time.SystemTimeProvider;
import com.dorrarex.whocalls.core.platform.time.SystemTimeProvider_Factory;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.core.sim.SimCountManager;
import com.dorrarex.whocalls.core.sim.SimCountManagerImpl;
import com.dorrarex.whocalls.core.sim.SimCountManagerImpl_Factory;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider_Factory;
import com.dorrarex.whocalls.core.view.base.ViewModelFactory;
import com.dorrarex.whocalls.core.worker.JobWorker;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.core.worker.WorkerService_MembersInjector;
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeViewModel;
import com.dorrarex.whocalls.feature.activationcode.ActivationCodeViewModel_Factory;
import com.dorrarex.whocalls.feature.activationcode.di.ActivationCodeComponent;
import com.dorrarex.whocalls.feature.activationcode.view.ActivationCodeFragment;
import com.dorrarex.whocalls.feature.ads.AdsUseCase;
import com.dorrarex.whocalls.feature.ads.AppManager;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.AggressiveAdsBannerInteractor;
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveAdsBannerSource;
import com.dorrarex.whocalls.feature.ads.di.AdViewsComponent;
import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerView;
import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerViewModel;
import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerViewModel_Factory;
import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerView_MembersInjector;
import com.dorrarex.whocalls.feature.alert.domain.AlertInteractor;
import com.dorrarex.whocalls.feature.alert.domain.AlertInteractor_Factory;
import com.dorrarex.whocalls.feature.alert.domain.AlertNotificationsInteractor;
import com.dorrarex.whocalls.feature.alert.domain.AlertNotificationsInteractor_Factory;
import com.dorrarex.whocalls.feature.alert.domain.AlertRepository;
import com.dorrarex.whocalls.feature.alert.repository.AlertRepositoryImpl;
import com.dorrarex.whocalls.feature.alert.repository.AlertRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.AnalyticsDataRepository;
import com.dorrarex.whocalls.feature.analytics.AnalyticsScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.AliveCheckScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.data.AliveCheckRepository;
import com.dorrarex.whocalls.feature.analytics.autostart.data.SharedPreferencesAliveCheckStorage;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractorImpl;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.analytics.di.AnalyticsModule_BindAnalyticsFactory;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcher;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcherImpl;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcherImpl_Factory;
import com.dorrarex.whocalls.feature.analytics.internal.MobileServiceTrackers;
import com.dorrarex.whocalls.feature.analytics.internal.TrackersProvider;
import com.dorrarex.whocalls.feature.analytics.internal.TrackersProviderImpl_Factory;
import com.dorrarex.whocalls.feature.analytics.tracker.AppsFlyerTracker;
import com.dorrarex.whocalls.feature.analytics.tracker.AppsFlyerTracker_Factory;
import com.dorrarex.whocalls.feature.analytics.tracker.FirebaseTracker;
import com.dorrarex.whocalls.feature.analytics.tracker.FirebaseTracker_Factory;
import com.dorrarex.whocalls.feature.analytics.tracker.HuaweiTracker;
import com.dorrarex.whocalls.feature.analytics.tracker.HuaweiTracker_Factory;
import com.dorrarex.whocalls.feature.analytics.tracker.LogTracker;
import com.dorrarex.whocalls.feature.analytics.tracker.LogTracker_Factory;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesTarget;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertiesUpdater;
import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertySender;
import com.dorrarex.whocalls.feature.analytics.userproperty.implementation.UserPropertiesSenderImpl;
import com.dorrarex.whocalls.feature.analytics.userproperty.implementation.UserPropertiesSenderImpl_Factory;
import com.dorrarex.whocalls.feature.analytics.userproperty.implementation.UserPropertiesStatisticsImpl;
import com.dorrarex.whocalls.feature.analytics.userproperty.implementation.UserPropertiesStatisticsImpl_Factory;
import com.dorrarex.whocalls.feature.antiphishing.AntiPhishingChecker;
import com.dorrarex.whocalls.feature.antiphishing.SdkUrlChecker_Factory;
import com.dorrarex.whocalls.feature.antiphishing.UrlChecker;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityChecker;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityChecker_Factory;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityRepository;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityRepositoryImpl;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractorImpl;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.calllog.CallLogAlertViewModel;
import com.dorrarex.whocalls.feature.calllog.CallLogAlertViewModel_Factory;
import com.dorrarex.whocalls.feature.calllog.CallLogDataSource;
import com.dorrarex.whocalls.feature.calllog.CallLogRepository;
import com.dorrarex.whocalls.feature.calllog.CallLogViewModel;
import com.dorrarex.whocalls.feature.calllog.CallLogViewModel_Factory;
import com.dorrarex.whocalls.feature.calllog.SdkCallLogRepository_Factory;
import com.dorrarex.whocalls.feature.calllog.di.CallLogComponent;
import com.dorrarex.whocalls.feature.calllog.di.CallLogModule;
import com.dorrarex.whocalls.feature.calllog.di.CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory;
import com.dorrarex.whocalls.feature.calllog.interactor.CallLogInteractor;
import com.dorrarex.whocalls.feature.calllog.interactor.CallLogInteractorImpl;
import com.dorrarex.whocalls.feature.calllog.interactor.CallLogInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.calllog.view.CallLogAlertView;
import com.dorrarex.whocalls.feature.calllog.view.CallLogAlertView_MembersInjector;
import com.dorrarex.whocalls.feature.calllog.view.CallLogFragment;
import com.dorrarex.whocalls.feature.calllog.view.CallLogFragment_MembersInjector;
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningRepositoryImpl;
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningSettings;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckWorker;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckWorker_Factory;
import com.dorrarex.whocalls.feature.callscreening.di.CallScreeningModule;
import com.dorrarex.whocalls.feature.callscreening.di.CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractorImpl;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor;
import com.dorrarex.whocalls.feature.callscreening.domain.PhoneNumberExtractor_Factory;
import com.dorrarex.whocalls.feature.callscreening.domain.RoleCheckScheduler;
import com.dorrarex.whocalls.feature.callscreening.domain.RoleCheckSchedulerImpl;
import com.dorrarex.whocalls.feature.callscreening.domain.RoleCheckSchedulerImpl_Factory;
import com.dorrarex.whocalls.feature.checking.CheckingNumberUseCase;
import com.dorrarex.whocalls.feature.checking.CheckingNumberViewModel;
import com.dorrarex.whocalls.feature.checking.CheckingNumberViewModel_Factory;
import com.dorrarex.whocalls.feature.checking.SdkCheckingNumberUseCase;
import com.dorrarex.whocalls.feature.checking.SdkCheckingNumberUseCase_Factory;
import com.dorrarex.whocalls.feature.checking.di.CheckingNumberComponent;
import com.dorrarex.whocalls.feature.checking.view.CheckingNumberFragment;
import com.dorrarex.whocalls.feature.checking.view.CheckingNumberFragment_MembersInjector;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParser;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParserImpl;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParserImpl_Factory;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractor;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractorImpl;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.contact.CallFactory;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneBookDataSource_Factory;
import com.dorrarex.whocalls.feature.contact.PhoneBookWatcher;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataCallLogMapper_Factory;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataRepositoryImpl;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource_Factory;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataVerdictProvider;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataVerdictProvider_Factory;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryDataRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryItemAdapter;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryItemAdapter_Factory;
import com.dorrarex.whocalls.feature.contacthistory.data.ContactHistoryRepositoryImpl;
import com.dorrarex.whocalls.feature.contacthistory.di.ContactHistoryComponent;
import com.dorrarex.whocalls.feature.contacthistory.domain.implementation.ContactHistoryDataInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.contacthistory.domain.implementation.ContactHistoryDomainImpl;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryFragment;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryFragment_MembersInjector;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryViewModel;
import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryViewModel_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactCategoryProvider;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoCategoriesRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoHistoryRepoImpl;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoHistoryRepoImpl_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoRepoImpl;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoRepoImpl_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.ContactMapper_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.CategoriesRepository;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.LocalCategoriesVersionedProcessor;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.LocalCategoriesVersionedProcessor_Factory;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.RuntimeCategoriesRepositoryImpl;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.RuntimeCategoriesRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.contactinfo.di.ContactInfoComponent;
import com.dorrarex.whocalls.feature.contactinfo.domain.implementation.ContactInfoMapper;
import com.dorrarex.whocalls.feature.contactinfo.domain.implementation.ContactInfoMapper_Factory;
import com.dorrarex.whocalls.feature.contactinfo.domain.implementation.ContactUseCaseImpl;
import com.dorrarex.whocalls.feature.contactinfo.domain.implementation.ContactUseCaseImpl_Factory;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoFragment;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoFragment_MembersInjector;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoViewModel;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoViewModel_Factory;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.AppLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher_Factory;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher_Factory;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher_Factory;
import com.dorrarex.whocalls.feature.detectionstatistics.data.DetectionStatisticsRepoImpl;
import com.dorrarex.whocalls.feature.detectionstatistics.data.DetectionStatisticsRepoImpl_Factory;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractor;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractorImpl;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatisticsStorage;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsFragment;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsViewModel;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsViewModel_Factory;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl_Factory;
import com.dorrarex.whocalls.feature.eula.di.EulaManagerModule;
import com.dorrarex.whocalls.feature.eula.di.EulaManagerModule_BindEulaManagerFactory;
import com.dorrarex.whocalls.feature.explanation.FrwPermissionExplanationViewModel;
import com.dorrarex.whocalls.feature.explanation.FrwPermissionExplanationViewModel_Factory;
import com.dorrarex.whocalls.feature.explanation.Mode;
import com.dorrarex.whocalls.feature.explanation.PermissionExplanationViewModel;
import com.dorrarex.whocalls.feature.explanation.PermissionExplanationViewModel_Factory;
import com.dorrarex.whocalls.feature.explanation.SmsPermissionExplanationViewModel;
import com.dorrarex.whocalls.feature.explanation.SmsPermissionExplanationViewModel_Factory;
import com.dorrarex.whocalls.feature.explanation.di.ExplanationComponentImpl;
import com.dorrarex.whocalls.feature.explanation.di.ExplanationModule_ProvideModeFactory;
import com.dorrarex.whocalls.feature.explanation.di.FrwExplanationComponent;
import com.dorrarex.whocalls.feature.explanation.di.FrwExplanationModule_ProvideModeFactory;
import com.dorrarex.whocalls.feature.explanation.view.ExplanationLayoutProvider;
import com.dorrarex.whocalls.feature.explanation.view.FrwExplanationLayoutProvider;
import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment;
import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment_MembersInjector;
import com.dorrarex.whocalls.feature.explanation.view.PermissionsExplanationLayoutProvider;
import com.dorrarex.whocalls.feature.frw.Controller;
import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.frw.FrwController_Factory;
import com.dorrarex.whocalls.feature.frw.FrwGuardian;
import com.dorrarex.whocalls.feature.frw.FrwRouter;
import com.dorrarex.whocalls.feature.frw.FrwRouter_Factory;
import com.dorrarex.whocalls.feature.frw.FrwStandAloneController;
import com.dorrarex.whocalls.feature.frw.FrwStandAloneController_Factory;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule_IsStandaloneModeFactory;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule_ProvideActivityFactory;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule_ProvideControllerFactory;
import com.dorrarex.whocalls.feature.frw.di.IncompatibleAppComponent;
import com.dorrarex.whocalls.feature.frw.di.PermissionCheckerModule_BindPermissionCheckerFactory;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwBaseFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwBaseFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaListingFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaListingFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwHuaweiAutorunExplanationFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwHuaweiAutorunExplanationFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwIncompatibleAppsFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwIncompatibleAppsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPhonePermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPhonePermissionFragment_MembersInjector;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment_MembersInjector;
import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.FullScreenBannerFragment;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.di.FullScreenBannersViewComponent;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model.FullScreenBannerDataAdapter_Factory;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesAvailability;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesPreferences;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesRepositoryImpl;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.huawei.data.ServicesAvailabilityManagerImpl;
import com.dorrarex.whocalls.feature.huawei.data.ServicesAvailabilityManagerImpl_Factory;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractorImpl;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteratorImpl_Factory;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfo;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfoImpl;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatibleAppsInfoImpl_Factory;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatiblePackagesProvider;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatiblePackagesProviderImpl;
import com.dorrarex.whocalls.feature.incompatibleapps.IncompatiblePackagesProviderImpl_Factory;
import com.dorrarex.whocalls.feature.license.AnalyticsDataInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.license.BillingInteractorImpl;
import com.dorrarex.whocalls.feature.license.BillingInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.license.BillingResponseCodes;
import com.dorrarex.whocalls.feature.license.BillingResponseMapper_Factory;
import com.dorrarex.whocalls.feature.license.DefaultLicenseStateInteractor;
import com.dorrarex.whocalls.feature.license.FirebaseLicenseScheduler;
import com.dorrarex.whocalls.feature.license.GoogleBillingInteractor;
import com.dorrarex.whocalls.feature.license.GoogleBillingInteractor_Factory;
import com.dorrarex.whocalls.feature.license.HuaweiBillingInteractor;
import com.dorrarex.whocalls.feature.license.HuaweiBillingInteractor_Factory;
import com.dorrarex.whocalls.feature.license.LicenseAnalyticsReporter;
import com.dorrarex.whocalls.feature.license.LicenseFactoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.LicenseManagerImpl;
import com.dorrarex.whocalls.feature.license.LicenseScheduler;
import com.dorrarex.whocalls.feature.license.LicenseSchedulerImpl_Factory;
import com.dorrarex.whocalls.feature.license.LicenseStateInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.license.LicenseUpdateWorker;
import com.dorrarex.whocalls.feature.license.PriceCutter;
import com.dorrarex.whocalls.feature.license.PurchaseInteractorImpl;
import com.dorrarex.whocalls.feature.license.PurchaseInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.license.TicketLicenseResolver;
import com.dorrarex.whocalls.feature.license.UnplannedLicenseUpdater_Factory;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumBroadcastSender;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumModeReceiver;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumModeReceiver_MembersInjector;
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor;
import com.dorrarex.whocalls.feature.license.customization.purchasing.mts.TeligentPurchaseInteractor;
import com.dorrarex.whocalls.feature.license.customization.purchasing.mts.data.MtsLicenseRepository;
import com.dorrarex.whocalls.feature.license.customization.purchasing.mts.data.MtsTeligentRepository_Factory;
import com.dorrarex.whocalls.feature.license.data.LicenseApi;
import com.dorrarex.whocalls.feature.license.data.OrderApi;
import com.dorrarex.whocalls.feature.license.data.TicketDecoderImpl;
import com.dorrarex.whocalls.feature.license.data.TicketDecoderImpl_Factory;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi;
import com.dorrarex.whocalls.feature.license.di.FrwPurchaseRouter_Factory;
import com.dorrarex.whocalls.feature.license.di.HuaweiBillingModule;
import com.dorrarex.whocalls.feature.license.di.HuaweiBillingModule_HmsIapRepositoryFactory;
import com.dorrarex.whocalls.feature.license.di.LicenseCallbacks;
import com.dorrarex.whocalls.feature.license.di.LicenseExplanationComponent;
import com.dorrarex.whocalls.feature.license.di.LicenseModule;
import com.dorrarex.whocalls.feature.license.di.LicenseModule_ProvideLicenseCustomizerFactory;
import com.dorrarex.whocalls.feature.license.di.LicenseModule_ProvideLicenseManagerImplFactory;
import com.dorrarex.whocalls.feature.license.di.LicenseRouter;
import com.dorrarex.whocalls.feature.license.di.PurchaseComponent;
import com.dorrarex.whocalls.feature.license.di.PurchaseModule;
import com.dorrarex.whocalls.feature.license.di.PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory;
import com.dorrarex.whocalls.feature.license.di.PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory;
import com.dorrarex.whocalls.feature.license.di.PurchaseProviderModule;
import com.dorrarex.whocalls.feature.license.di.PurchaseProviderModule_ProvideLicenseViewModelFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_GetSslSocketFactoryFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_GetTrustManagerFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationApiFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationInterceptorFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideActivationUrlFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideOkhttpClientFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideRegistrationApiFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideRegistrationInterceptorFactory;
import com.dorrarex.whocalls.feature.license.di.RemoteModule_ProvideRegistrationUrlFactory;
import com.dorrarex.whocalls.feature.license.di.StandAlonePurchaseRouter_Factory;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepository;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepositoryImpl;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.discount.di.DiscountModule;
import com.dorrarex.whocalls.feature.license.discount.di.DiscountModule_BindInteractorFactory;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationFragment;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationFragment_MembersInjector;
import com.dorrarex.whocalls.feature.license.huawei.IapService;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationApi;
import com.dorrarex.whocalls.feature.license.interfaces.AnalyticsDataInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.BillingClientWrapper;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseStateInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseTicketProvider;
import com.dorrarex.whocalls.feature.license.interfaces.ProductProvider;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector;
import com.dorrarex.whocalls.feature.license.interfaces.TokenExchanger;
import com.dorrarex.whocalls.feature.license.interfaces.TokenRequester;
import com.dorrarex.whocalls.feature.license.presentation.InAppLicenseViewModel;
import com.dorrarex.whocalls.feature.license.presentation.InAppLicenseViewModel_Factory;
import com.dorrarex.whocalls.feature.license.presentation.LicenseViewModel;
import com.dorrarex.whocalls.feature.license.presentation.MtsLicenseViewModel;
import com.dorrarex.whocalls.feature.license.presentation.MtsLicenseViewModel_Factory;
import com.dorrarex.whocalls.feature.license.presentation.fragment.BaseLicenseFragment;
import com.dorrarex.whocalls.feature.license.presentation.fragment.BaseLicenseFragment_MembersInjector;
import com.dorrarex.whocalls.feature.license.repository.ActivationModelsMapperImpl;
import com.dorrarex.whocalls.feature.license.repository.ActivationModelsMapperImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.ActivationRepository;
import com.dorrarex.whocalls.feature.license.repository.ActivationRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.GoogleBillingDataSource;
import com.dorrarex.whocalls.feature.license.repository.GoogleRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.LicenseRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseListener_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseUpdatesListener;
import com.dorrarex.whocalls.feature.license.repository.RegistrationRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.SharedPreferencesLicenseRepository;
import com.dorrarex.whocalls.feature.license.repository.TicketActivationRepository;
import com.dorrarex.whocalls.feature.license.repository.TicketStorageImpl;
import com.dorrarex.whocalls.feature.license.repository.TicketStorageImpl_Factory;
import com.dorrarex.whocalls.feature.logs.FileLoggerFacade;
import com.dorrarex.whocalls.feature.logs.FileLoggerFacade_Factory;
import com.dorrarex.whocalls.feature.main.CommonEulaNotification;
import com.dorrarex.whocalls.feature.main.CommonEulaNotification_Factory;
import com.dorrarex.whocalls.feature.main.MainViewModel;
import com.dorrarex.whocalls.feature.main.MainViewModel_Factory;
import com.dorrarex.whocalls.feature.main.di.MainComponent;
import com.dorrarex.whocalls.feature.offlinedb.data.OfflineDbRepositoryImpl;
import com.dorrarex.whocalls.feature.offlinedb.data.OfflineDbRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.offlinedb.data.updater.DatabaseUpdater;
import com.dorrarex.whocalls.feature.offlinedb.data.updater.OfflineDbUpdaterImpl_Factory;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbDeletionWorker;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbDeletionWorker_Factory;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateService;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateService_MembersInjector;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateWorker;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateWorker_Factory;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbSettings;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbStatusInteractor;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.offlinedb.domain.scheduler.OfflineDbTasksScheduler;
import com.dorrarex.whocalls.feature.permissions.IncomingCallPermissionViewModel;
import com.dorrarex.whocalls.feature.permissions.IncomingCallPermissionViewModel_Factory;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepositoryImpl;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.permissions.PermissionsFrwController_Factory;
import com.dorrarex.whocalls.feature.permissions.PermissionsViewModel;
import com.dorrarex.whocalls.feature.permissions.PermissionsViewModel_Factory;
import com.dorrarex.whocalls.feature.permissions.ProblemDeviceViewModel;
import com.dorrarex.whocalls.feature.permissions.ProblemDeviceViewModel_Factory;
import com.dorrarex.whocalls.feature.permissions.SpamAlertPermissionViewModel;
import com.dorrarex.whocalls.feature.permissions.SpamAlertPermissionViewModel_Factory;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsActivityModule;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsActivityModule_BindActivityFactory;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponent;
import com.dorrarex.whocalls.feature.permissions.view.IncomingCallPermissionFragment;
import com.dorrarex.whocalls.feature.permissions.view.IncomingCallPermissionFragment_MembersInjector;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity_MembersInjector;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsFragment;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.permissions.view.ProblemDeviceFragment;
import com.dorrarex.whocalls.feature.permissions.view.ProblemDeviceFragment_MembersInjector;
import com.dorrarex.whocalls.feature.permissions.view.SpamAlertPermissionFragment;
import com.dorrarex.whocalls.feature.permissions.view.SpamAlertPermissionFragment_MembersInjector;
import com.dorrarex.whocalls.feature.popup.data.CallDataSource;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoRepository;
import com.dorrarex.whocalls.feature.popup.data.CloudInfoSource;
import com.dorrarex.whocalls.feature.popup.data.PopupCallInfoSource;
import com.dorrarex.whocalls.feature.popup.data.PopupCategoriesSource;
import com.dorrarex.whocalls.feature.popup.data.PopupCategoryProviderImpl_Factory;
import com.dorrarex.whocalls.feature.popup.data.PopupContactRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.popup.data.PopupNameProvider;
import com.dorrarex.whocalls.feature.popup.data.PopupNameProvider_Factory;
import com.dorrarex.whocalls.feature.popup.data.internal.PopupCategoryProvider;
import com.dorrarex.whocalls.feature.popup.data.internal.PopupRuntimeCategoriesRepositoryImpl;
import com.dorrarex.whocalls.feature.popup.data.internal.PopupRuntimeCategoriesRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.popup.di.PopupModule;
import com.dorrarex.whocalls.feature.popup.di.PopupModule_CallObserverFactory;
import com.dorrarex.whocalls.feature.popup.domain.BlockByCategoriesInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.popup.domain.CloudInfoProvider;
import com.dorrarex.whocalls.feature.popup.domain.IncomingCallCategoryResolver;
import com.dorrarex.whocalls.feature.popup.domain.PopupBlockingPolicy;
import com.dorrarex.whocalls.feature.popup.domain.PopupCloudInfoInteractor;
import com.dorrarex.whocalls.feature.popup.domain.PopupContactInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.popup.domain.PopupDismissListener;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractor;
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupInteractor;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractorImpl;
import com.dorrarex.whocalls.feature.popup.domain.PopupInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.popup.domain.PopupRateUsInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.popup.domain.RateUsPopupPresenter;
import com.dorrarex.whocalls.feature.popup.view.CallInfoMapper;
import com.dorrarex.whocalls.feature.popup.view.CallObserver;
import com.dorrarex.whocalls.feature.popup.view.CallsObserverImpl;
import com.dorrarex.whocalls.feature.popup.view.CallsObserverImpl_Factory;
import com.dorrarex.whocalls.feature.popup.view.PopupActivity;
import com.dorrarex.whocalls.feature.popup.view.PopupActivity_MembersInjector;
import com.dorrarex.whocalls.feature.popup.view.PopupNotification;
import com.dorrarex.whocalls.feature.popup.view.PopupNotification_Factory;
import com.dorrarex.whocalls.feature.popup.view.UiModelMapper_Factory;
import com.dorrarex.whocalls.feature.popup.view.notificator.SpamCallsNotificatorImpl_Factory;
import com.dorrarex.whocalls.feature.popup.view.notificator.VibratorNotificator;
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener;
import com.dorrarex.whocalls.feature.popup.view.popup.PopupActionListener_Factory;
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManager;
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManagerImpl;
import com.dorrarex.whocalls.feature.popup.view.position.PopupPositionManagerImpl_Factory;
import com.dorrarex.whocalls.feature.rateus.MailRate;
import com.dorrarex.whocalls.feature.rateus.MailRate_Factory;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractorImpl;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.rateus.RateUsLauncher;
import com.dorrarex.whocalls.feature.rateus.RateUsRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.rateus.RateUsSettingsStorage;
import com.dorrarex.whocalls.feature.rateus.RateUsStarter_Factory;
import com.dorrarex.whocalls.feature.rateus.RateUsStorage;
import com.dorrarex.whocalls.feature.rateus.RateUsStoreRater;
import com.dorrarex.whocalls.feature.rateus.RateUsViewModel;
import com.dorrarex.whocalls.feature.rateus.RateUsViewModel_Factory;
import com.dorrarex.whocalls.feature.rateus.StoreRate_Factory;
import com.dorrarex.whocalls.feature.rateus.view.RateUsActivity;
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils;
import com.dorrarex.whocalls.feature.referrer.data.Base64Decoder;
import com.dorrarex.whocalls.feature.referrer.data.DesiredScreenHandler;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.feature.referrer.data.InstallReferrerReceiver;
import com.dorrarex.whocalls.feature.referrer.data.ReferrerRepository;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivationComponent;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivationProviderModule;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivityModule;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerExtractionComponent;
import com.dorrarex.whocalls.feature.referrer.domain.ActivationCodeSource;
import com.dorrarex.whocalls.feature.referrer.domain.ActivationInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.DesiredScreenDispatcher;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinkScreenResolver;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksHandler;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerActivationInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerActivationFragment;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerActivationFragment_MembersInjector;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerActivationViewModel;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerActivationViewModel_Factory;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity_MembersInjector;
import com.dorrarex.whocalls.feature.regions.data.ru.RuRegionInfoRepositoryImpl;
import com.dorrarex.whocalls.feature.regions.data.ru.RuRegionInfoRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.regions.domain.impl.RegionInfoInteractorImpl;
import com.dorrarex.whocalls.feature.regions.domain.impl.RegionInfoInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.remote.RemoteConfigScheduler;
import com.dorrarex.whocalls.feature.remote.RemoteConfigScheduler_Factory;
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater;
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater_Factory;
import com.dorrarex.whocalls.feature.remote.RemoteConfigWorker;
import com.dorrarex.whocalls.feature.remote.RemoteConfigWorker_Factory;
import com.dorrarex.whocalls.feature.settings.about.MailClient;
import com.dorrarex.whocalls.feature.settings.about.MailClient_Factory;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutFragment;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutViewModel;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutComponent;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutModule;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutModule_ProvideActivityFactory;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragmentViewModel;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragmentViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.about.support.LoggingSettingsViewModel;
import com.dorrarex.whocalls.feature.settings.about.support.LoggingSettingsViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation.IncomingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation.IncomingCallsSettingsViewModel;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.domain.OutgoingCallsSettingsInteractor;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsViewModel;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponent;
import com.dorrarex.whocalls.feature.settings.license.LicenseInfoViewModel;
import com.dorrarex.whocalls.feature.settings.license.LicenseInfoViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.license.di.LicenseInfoComponent;
import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment;
import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel;
import com.dorrarex.whocalls.feature.settings.main.SettingsViewModel_Factory;
import com.dorrarex.whocalls.feature.settings.main.di.MainSettingsComponent;
import com.dorrarex.whocalls.feature.settings.main.view.SettingsFragment;
import com.dorrarex.whocalls.feature.settings.main.view.SettingsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity_MembersInjector;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractorImpl;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di.SmsAntiPhishingExplanationComponent;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationFragment;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationFragment_MembersInjector;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationViewModel;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationViewModel_Factory;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver_Factory;
import com.dorrarex.whocalls.feature.sms.di.SmsBindingsModule;
import com.dorrarex.whocalls.feature.sms.di.SmsBindingsModule_SdkSmsRepositoryFactory;
import com.dorrarex.whocalls.feature.sms.di.SmsBindingsModule_SmsAntiPhishingListenerFactory;
import com.dorrarex.whocalls.feature.sms.di.SmsBindingsModule_SmsRepositoryFactory;
import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsFragment;
import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsViewModel;
import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsViewModel_Factory;
import com.dorrarex.whocalls.feature.sms.permissions.di.SmsAntiPhishingPermissionsComponent;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment_MembersInjector;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsViewModel;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsViewModel_Factory;
import com.dorrarex.whocalls.feature.sms.settings.di.SmsAntiPhishingSettingsComponent;
import com.dorrarex.whocalls.feature.spam.CategoryProvider;
import com.dorrarex.whocalls.feature.spam.LocalCategoriesRepository;
import com.dorrarex.whocalls.feature.spam.LocalCategoriesRepository_Factory;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepositoryImpl;
import com.dorrarex.whocalls.feature.spam.SdkLocalSpamRepository_Factory;
import com.dorrarex.whocalls.feature.spam.list.SpamListViewModel;
import com.dorrarex.whocalls.feature.spam.list.SpamListViewModel_Factory;
import com.dorrarex.whocalls.feature.spam.list.di.SpamListComponent;
import com.dorrarex.whocalls.feature.spam.list.view.SpamListFragment;
import com.dorrarex.whocalls.feature.spam.list.view.SpamListFragment_MembersInjector;
import com.dorrarex.whocalls.feature.spam.newspamer.CategoriesViewModel;
import com.dorrarex.whocalls.feature.spam.newspamer.CategoriesViewModel_Factory;
import com.dorrarex.whocalls.feature.spam.newspamer.NewSpamerViewModel;
import com.dorrarex.whocalls.feature.spam.newspamer.NewSpamerViewModel_Factory;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.ActivityCategoriesRepositoryImpl;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.ActivityCategoriesRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.spam.newspamer.categories.SpamCategoriesStore;
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponent;
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity;
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity_MembersInjector;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.CategoriesFragment;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.CategoriesFragment_MembersInjector;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.SpamerFragment;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.SpamerFragment_MembersInjector;
import com.dorrarex.whocalls.feature.spam.util.E164PhoneNumberFormatter;
import com.dorrarex.whocalls.feature.spam.util.E164PhoneNumberFormatter_Factory;
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter;
import com.dorrarex.whocalls.feature.spam.virtual.comment.VirtualNumbersExperimentWatcher;
import com.dorrarex.whocalls.feature.spam.virtual.comment.data.CommentedNumbersRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.data.CommentedPhoneNumbersStorageImpl_Factory;
import com.dorrarex.whocalls.feature.spam.virtual.comment.data.PhoneNumberCommentRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.data.SdkNewCommentRepository_Factory;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.CommentedPhoneNumbersStorage;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentInteractor;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentRepository;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.impl.NewCommentInteractorImpl;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.impl.NewCommentInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentActivity;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentActivity_MembersInjector;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentFragment;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentFragment_MembersInjector;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentViewModel;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentViewModel_Factory;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.di.NewCommentViewComponent;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl.CallFilterStatisticsInteractor;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl.CallFilterStatisticsInteractorImpl_Factory;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverter;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverterImpl;
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverterImpl_Factory;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsCache;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsCacheImpl;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsCacheImpl_Factory;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsRepository;
import com.dorrarex.whocalls.feature.statistics.callfilter.repository.CallFilterStatisticsRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidator;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidatorImpl;
import com.dorrarex.whocalls.feature.validation.PhoneNumberValidatorImpl_Factory;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepositoryImpl;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapperImpl;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapperImpl_Factory;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule_BindActivityFactory;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule_ProvideDataFactory;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule_ProvideWhatsNewProviderFactory;
import com.dorrarex.whocalls.feature.whatsnew.feature.RegionOfPhoneCallsFeature;
import com.dorrarex.whocalls.feature.whatsnew.feature.RegionOfPhoneCallsFeature_Factory;
import com.dorrarex.whocalls.feature.whatsnew.feature.WhatsNewFeature;
import com.dorrarex.whocalls.sdk.CallLogQuery;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifier;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifierImpl;
import com.dorrarex.whocalls.sdk.LicenseTicketCmsVerifierImpl_Factory;
import com.dorrarex.whocalls.sdk.OnBootCompletedReceiver;
import com.dorrarex.whocalls.sdk.OnBootCompletedReceiver_MembersInjector;
import com.dorrarex.whocalls.sdk.OnUpgradeReceiver;
import com.dorrarex.whocalls.sdk.OnUpgradeReceiver_MembersInjector;
import com.dorrarex.whocalls.sdk.PhoneInfoProvider;
import com.dorrarex.whocalls.sdk.PhoneListenerImpl;
import com.dorrarex.whocalls.sdk.PhoneListenerImpl_Factory;
import com.dorrarex.whocalls.sdk.SdkInitializer;
import com.dorrarex.whocalls.sdk.SdkInitializer_Factory;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.dorrarex.whocalls.sdk.SdkWrapperImpl;
import com.dorrarex.whocalls.sdk.SdkWrapperImpl_Factory;
import com.dorrarex.whocalls.sdk.ServicesStarter;
import com.dorrarex.whocalls.sdk.ServicesStarterImpl;
import com.dorrarex.whocalls.sdk.ServicesStarterImpl_Factory;
import com.dorrarex.whocalls.sdk.WhoCallsServiceCallback;
import com.dorrarex.whocalls.sdk.WhoCallsServiceCallback_Factory;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpammerConverter;
import com.dorrarex.whocalls.sdk.legacyspamconverting.SpammerConverter_Factory;
import com.dorrarex.whocalls.sdk.legacyspamconverting.categories.CategoryV2Converter;
import com.dorrarex.whocalls.sdk.legacyspamconverting.categories.CategoryV2Converter_Factory;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.gson.Gson;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;
import unnamed.AnalyticsFilter;
import unnamed.AnalyticsTracker;
import unnamed.CallBlockerSettings;
import unnamed.ContactHistoryDomain;
import unnamed.ContactHistoryItem;
import unnamed.ContactInfoSource;
import unnamed.ContactsLoader;
import unnamed.DataRequester;
import unnamed.NumberInfoProvider;
import unnamed.PartnerDataSource;
import unnamed.PhoneNumberInfo;
import unnamed.RangeLoader;
import unnamed.RecordStorage;
import unnamed.RetryState;
import unnamed.ScanSource;
import unnamed.Searcher;
import unnamed.SmsAntiPhishingHandler;
import unnamed.SpamChecker;
import unnamed.TeligentApi;

public final class AppComponentImpl implements AppComponent {
  private final AppModule appModule;
  private final RemoteModule remoteModule;
  private final RepositoryModule repositoryModule;
  private final SdkModule sdkModule;
  private final EulaManagerModule eulaManagerModule;
  private final WorkerModule workerModule;
  private final TeligentModule teligentModule;
  private final LicenseModule licenseModule;
  private final DispatchersModule dispatchersModule;
  private final SdkDataSourcesModule sdkDataSourcesModule;
  private final FeatureFlagsModule featureFlagsModule;
  private final SmsBindingsModule smsBindingsModule;
  private final HuaweiBillingModule huaweiBillingModule;
  private final PurchaseModule purchaseModule;
  private final DiscountModule discountModule;
  private final CallScreeningModule callScreeningModule;
  private final PopupModule popupModule;
  private final PurchaseProviderModule purchaseProviderModule;
  Provider<Gson> gsonLicenseProvider;
  Provider<Context> contextProvider;
  Provider<X509TrustManager> x509TrustManagerProvider;
  Provider<SSLSocketFactory> sSLSocketFactoryProvider;
  Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  Provider<Gson> gsonProvider;
  Provider<CustomizationLoader> customizationLoaderProvider;
  Provider<PlatformConfig> platformConfigProvider;
  Provider<Config> configProvider;
  Provider<Interceptor> interceptorRegistrationProvider;
  Provider<String> stringRegistrationProvider;
  Provider<OrderApi> orderApiProvider;
  Provider<EncoderImpl> encoderImplProvider;
  Provider<Encoder> encoderProvider;
  Provider<ActivationRepository> activationRepositoryProvider;
  Provider<TokenExchanger> tokenExchangerProvider;
  Provider<Interceptor> interceptorActivationProvider;
  Provider<String> stringActivationProvider;
  Provider<LicenseApi> licenseApiProvider;
  Provider<LocaleProviderImpl> localeProviderImplProvider;
  Provider<LocaleProvider> localeProviderProvider;
  Provider<AndroidPlatform> androidPlatformProvider;
  Provider<Platform> platformProvider;
  Provider<SharedPreferences> sharedPreferencesProvider;
  Provider<PermissionsRepositoryImpl> permissionsRepositoryImplProvider;
  Provider<PermissionsRepository> permissionsRepositoryProvider;
  Provider<SharedPreferencesSettingsStorage> sharedPreferencesSettingsStorageProvider;
  Provider<SettingsStorage> settingsStorageProvider;
  Provider<LicenseTicketCmsVerifierImpl> licenseTicketCmsVerifierImplProvider;
  Provider<LicenseTicketCmsVerifier> licenseTicketCmsVerifierProvider;
  Provider<SdkWrapperImpl> sdkWrapperImplProvider;
  Provider<SdkWrapper> sdkWrapperProvider;
  Provider<TicketDecoderImpl> ticketDecoderImplProvider;
  Provider<TokenRequester> tokenRequesterProvider;
  Provider<ActivationModelsMapperImpl> activationModelsMapperImplProvider;
  Provider<ActivationApi> activationApiProvider;
  Provider<Scheduler> schedulerIoProvider;
  Provider<Scheduler> schedulerMainProvider;
  Provider<TicketActivationRepository> ticketActivationRepositoryProvider;
  Provider<LicenseTicketProvider> licenseTicketProviderProvider;
  Provider<SharedPreferences> sharedPreferencesLicenseProvider;
  Provider<TicketStorageImpl> ticketStorageImplProvider;
  Provider<ProductProvider> productProviderProvider;
  Provider<SystemTimeProvider> systemTimeProviderProvider;
  Provider<TimeProvider> timeProviderProvider;
  Provider<TicketLicenseResolver> ticketLicenseResolverProvider;
  Provider<LicenseResultFactory> licenseResultFactoryProvider;
  Provider<SharedPreferencesLicenseRepository> sharedPreferencesLicenseRepositoryProvider;
  Provider<LicenseRepository> licenseRepositoryProvider;
  Provider<LogTracker> logTrackerProvider;
  Provider<AppsFlyerTracker> appsFlyerTrackerProvider;
  Provider<Set<AnalyticsTracker>> analyticsTrackerSetProvider;
  Provider<FirebaseTracker> firebaseTrackerProvider;
  Provider<HuaweiTracker> huaweiTrackerProvider;
  Provider<Map<MobileServiceType, AnalyticsFilter>> mobileServiceTypeAnalyticsFilterMapProvider;
  Provider<DebugOptions> debugOptionsProvider;
  Provider<ServicesAvailabilityManagerImpl> servicesAvailabilityManagerImplProvider;
  Provider<MobileServicesAvailability> mobileServicesAvailabilityProvider;
  Provider<MobileServicesRepositoryImpl> mobileServicesRepositoryImplProvider;
  Provider<MobileServicesPreferences> mobileServicesPreferencesProvider;
  Provider<RedirectUrlProvider> redirectUrlProviderProvider;
  Provider<DefaultBrowser> defaultBrowserProvider;
  Provider<Browser> browserProvider;
  Provider<StoreLauncher> storeLauncherProvider;
  Provider<BrowserLauncher2> browserLauncher2Provider;
  Provider<CustomizationConfigBase> customizationConfigBaseProvider;
  Provider<CustomizationConfig> customizationConfigProvider;
  Provider<MobileServicesInteractorImpl> mobileServicesInteractorImplProvider;
  Provider<MobileServicesInteractor> mobileServicesInteractorProvider;
  Provider<EulaManagerImpl> eulaManagerImplProvider;
  Provider<EulaManager> eulaManagerProvider;
  Provider<MobileServiceTrackers> mobileServiceTrackersProvider;
  Provider<TrackersProvider> trackersProviderProvider;
  Provider<AnalyticsDispatcherImpl> analyticsDispatcherImplProvider;
  Provider<AnalyticsDispatcher> analyticsDispatcherProvider;
  Provider<Analytics> analyticsProvider;
  Provider<DefaultLicenseStateInteractor> defaultLicenseStateInteractorProvider;
  Provider<LicenseStateInteractor> licenseStateInteractorProvider;
  Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider;
  Provider<FirebaseLicenseScheduler> firebaseLicenseSchedulerProvider;
  Provider<LicenseScheduler> licenseSchedulerProvider;
  Provider<TeligentApi> teligentApiProvider;
  Provider<MtsLicenseRepository> mtsLicenseRepositoryProvider;
  Provider<TeligentSubscriptionApi> teligentSubscriptionApiProvider;
  Provider<LicenseCustomizer> licenseCustomizerProvider;
  Provider<PremiumBroadcastSender> premiumBroadcastSenderProvider;
  Provider<TimeEventDriver> timeEventDriverProvider;
  Provider<EventSource<Unit>> unitEventSourceProvider;
  Provider<AnalyticsDataRepository> analyticsDataRepositoryProvider;
  Provider<LicenseAnalyticsReporter> licenseAnalyticsReporterProvider;
  Provider<AnalyticsDataInteractor> analyticsDataInteractorProvider;
  Provider<LicenseManagerImpl> licenseManagerImplProvider;
  Provider<LicenseManager> licenseManagerProvider;
  Provider<OfflineDbBannerViewModel> offlineDbBannerViewModelProvider;
  Provider<DatabaseUpdater> databaseUpdaterProvider;
  Provider<OfflineDbSettings> offlineDbSettingsProvider;
  Provider<OfflineDbRepositoryImpl> offlineDbRepositoryImplProvider;
  Provider<OfflineDbRepository> offlineDbRepositoryProvider;
  Provider<AlertRepositoryImpl> alertRepositoryImplProvider;
  Provider<AlertRepository> alertRepositoryProvider;
  Provider<AlertInteractor> alertInteractorProvider;
  Provider<CallLogAlertViewModel> callLogAlertViewModelProvider;
  Provider<Router> routerProvider;
  Provider<AdsUseCase> adsUseCaseProvider;
  Provider<LocalCategoriesVersionedProcessor> localCategoriesVersionedProcessorProvider;
  Provider<PhoneNumberDataVerdictProvider> phoneNumberDataVerdictProviderProvider;
  Provider<PhoneNumberDataSource> phoneNumberDataSourceProvider;
  Provider<CoroutineDispatcher> coroutineDispatcherProvider;
  Provider<PhoneNumberDataRepositoryImpl> phoneNumberDataRepositoryImplProvider;
  Provider<PhoneNumberDataProvider> phoneNumberDataProviderProvider;
  Provider<SdkCheckingNumberUseCase> sdkCheckingNumberUseCaseProvider;
  Provider<CheckingNumberUseCase> checkingNumberUseCaseProvider;
  Provider<PhoneNumberValidatorImpl> phoneNumberValidatorImplProvider;
  Provider<PhoneNumberValidator> phoneNumberValidatorProvider;
  Provider<AggressiveAdsBannerSource> aggressiveAdsBannerSourceProvider;
  Provider<Scheduler> schedulerUiProvider;
  Provider<CheckingNumberViewModel> checkingNumberViewModelProvider;
  Provider<CallLogQuery> callLogQueryProvider;
  Provider<ContactHistoryItemAdapter> contactHistoryItemAdapterProvider;
  Provider<Function<CallLogItem, ContactHistoryItem>> callLogItemContactHistoryItemFunctionProvider;
  Provider<ContactHistoryRepositoryImpl> contactHistoryRepositoryImplProvider;
  Provider<PartnerDataSource> partnerDataSourceProvider;
  Provider<ContactHistoryDomainImpl> contactHistoryDomainImplProvider;
  Provider<ContactHistoryDomain> contactHistoryDomainProvider;
  Provider<ContactHistoryViewModel> contactHistoryViewModelProvider;
  Provider<E164PhoneNumberFormatter> e164PhoneNumberFormatterProvider;
  Provider<PhoneNumberFormatter> phoneNumberFormatterProvider;
  Provider<ContactInfoMapper> contactInfoMapperProvider;
  Provider<ReleaseFeatureFlagsRepositoryImpl> releaseFeatureFlagsRepositoryImplProvider;
  Provider<DebugFeatureFlagsDataPreferencesImpl> debugFeatureFlagsDataPreferencesImplProvider;
  Provider<DebugFeatureFlagsStorage> debugFeatureFlagsStorageProvider;
  Provider<DebugFeatureFlagsRepositoryImpl> debugFeatureFlagsRepositoryImplProvider;
  Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;
  Provider<FeatureFlagsConfig> featureFlagsConfigProvider;
  Provider<RemoteConfigDataProvider> remoteConfigDataProviderProvider;
  Provider<com.dorrarex.whocalls.feature.contactinfo.data.ContactInfoMapper> contactInfoMapper2Provider;
  Provider<Function<LookupResult, PhoneNumberInfo>> lookupResultPhoneNumberInfoFunctionProvider;
  Provider<ContactInfoRepoImpl> contactInfoRepoImplProvider;
  Provider<ContactInfoSource> contactInfoSourceProvider;
  Provider<ContactInfoHistoryRepoImpl> contactInfoHistoryRepoImplProvider;
  Provider<SpamChecker> spamCheckerProvider;
  Provider<RuntimeCategoriesRepositoryImpl> runtimeCategoriesRepositoryImplProvider;
  Provider<CategoriesRepository> categoriesRepositoryProvider;
  Provider<ContactCategoryProvider> contactCategoryProviderProvider;
  Provider<ContactsLoader> contactsLoaderProvider;
  Provider<LocalSpamRepositoryImpl> localSpamRepositoryImplProvider;
  Provider<LocalSpamRepository> localSpamRepositoryProvider;
  Provider<PhoneBookWatcher> phoneBookWatcherProvider;
  Provider<RuRegionInfoRepositoryImpl> ruRegionInfoRepositoryImplProvider;
  Provider<RangeLoader> rangeLoaderProvider;
  Provider<RegionInfoInteractorImpl> regionInfoInteractorImplProvider;
  Provider<NumberInfoProvider> numberInfoProviderProvider;
  Provider<ContactUseCaseImpl> contactUseCaseImplProvider;
  Provider<DataRequester> dataRequesterProvider;
  Provider<Availability> availabilityProvider;
  Provider<NetworkStateManagerImpl> networkStateManagerImplProvider;
  Provider<NetworkStateManager> networkStateManagerProvider;
  Provider<RateUsSettingsStorage> rateUsSettingsStorageProvider;
  Provider<RateUsStorage> rateUsStorageProvider;
  Provider<RateUsLauncher> rateUsLauncherProvider;
  Provider<RateUsInteractorImpl> rateUsInteractorImplProvider;
  Provider<RateUsInteractor> rateUsInteractorProvider;
  Provider<ContactInfoViewModel> contactInfoViewModelProvider;
  Provider<OfflineDbUpdateInteractor> offlineDbUpdateInteractorProvider;
  Provider<MailClient> mailClientProvider;
  Provider<RuntimePermissionsObserver> runtimePermissionsObserverProvider;
  Provider<CallLogDataSource> callLogDataSourceProvider;
  Provider<CallLogRepository> callLogRepositoryProvider;
  Provider<PhoneInfoProvider> phoneInfoProviderProvider;
  Provider<DetectionStatisticsRepoImpl> detectionStatisticsRepoImplProvider;
  Provider<DetectionStatisticsStorage> detectionStatisticsStorageProvider;
  Provider<DetectionStatisticsInteractorImpl> detectionStatisticsInteractorImplProvider;
  Provider<DetectionStatisticsInteractor> detectionStatisticsInteractorProvider;
  Provider<DetectionStatisticsViewModel> detectionStatisticsViewModelProvider;
  Provider<com.dorrarex.whocalls.core.platform.navigation.Router> router2Provider;
  Provider<PermissionExplanationViewModel> permissionExplanationViewModelProvider;
  Provider<SmsPermissionExplanationViewModel> smsPermissionExplanationViewModelProvider;
  Provider<IncomingCallPermissionViewModel> incomingCallPermissionViewModelProvider;
  Provider<PermissionListRepositoryImpl> permissionListRepositoryImplProvider;
  Provider<PermissionListRepository> permissionListRepositoryProvider;
  Provider<PermissionsViewModel> permissionsViewModelProvider;
  Provider<ProblemDeviceViewModel> problemDeviceViewModelProvider;
  Provider<SpamAlertPermissionViewModel> spamAlertPermissionViewModelProvider;
  Provider<ToastNotificator> toastNotificatorProvider;
  Provider<RateUsStoreRater> rateUsStoreRaterProvider;
  Provider<MailRate> mailRateProvider;
  Provider<RateUsViewModel> rateUsViewModelProvider;
  Provider<DynamicLinksActivationCodeStorage> dynamicLinksActivationCodeStorageProvider;
  Provider<ReferrerRepository> referrerRepositoryProvider;
  Provider<Base64Decoder> base64DecoderProvider;
  Provider<ReferrerExtractor> referrerExtractorProvider;
  Provider<ActivationCodeSource> activationCodeSourceProvider;
  Provider<ReferrerActivationInteractor> referrerActivationInteractorProvider;
  Provider<ActivationInteractor> activationInteractorProvider;
  Provider<ReferrerActivationViewModel> referrerActivationViewModelProvider;
  Provider<CallBlockAvailabilityRepositoryImpl> callBlockAvailabilityRepositoryImplProvider;
  Provider<CallBlockAvailabilityRepository> callBlockAvailabilityRepositoryProvider;
  Provider<CallBlockAvailabilityChecker> callBlockAvailabilityCheckerProvider;
  Provider<CallBlockAvailabilityInteractorImpl> callBlockAvailabilityInteractorImplProvider;
  Provider<CallBlockAvailabilityInteractor> callBlockAvailabilityInteractorProvider;
  Provider<AboutFragmentViewModel> aboutFragmentViewModelProvider;
  Provider<FileLoggerFacade> fileLoggerFacadeProvider;
  Provider<InstanceIdWrapperImpl> instanceIdWrapperImplProvider;
  Provider<InstanceIdWrapper> instanceIdWrapperProvider;
  Provider<LoggingSettingsViewModel> loggingSettingsViewModelProvider;
  Provider<OutgoingCallsSettingsInteractor> outgoingCallsSettingsInteractorProvider;
  Provider<OutgoingCallsSettingsViewModel> outgoingCallsSettingsViewModelProvider;
  Provider<IncomingCallsSettingsViewModel> incomingCallsSettingsViewModelProvider;
  Provider<TeligentPurchaseInteractor> teligentPurchaseInteractorProvider;
  Provider<PurchaseInteractor> purchaseInteractorProvider;
  Provider<LicenseInfoViewModel> licenseInfoViewModelProvider;
  Provider<OfflineDbStatusInteractor> offlineDbStatusInteractorProvider;
  Provider<SmsAntiPhishingHandler> smsAntiPhishingHandlerProvider;
  Provider<ScanSource> scanSourceProvider;
  Provider<AntiPhishingChecker> antiPhishingCheckerProvider;
  Provider<UrlChecker> urlCheckerProvider;
  Provider<SmsAntiPhishingInteractorImpl> smsAntiPhishingInteractorImplProvider;
  Provider<SmsAntiPhishingInteractor> smsAntiPhishingInteractorProvider;
  Provider<IncomingCallsInteractor> incomingCallsInteractorProvider;
  Provider<SettingsViewModel> settingsViewModelProvider;
  Provider<SmsAntiPhishingExplanationViewModel> smsAntiPhishingExplanationViewModelProvider;
  Provider<SmsAntiPhishingSettingsViewModel> smsAntiPhishingSettingsViewModelProvider;
  Provider<SpamListViewModel> spamListViewModelProvider;
  Provider<ActivityCategoriesRepositoryImpl> activityCategoriesRepositoryImplProvider;
  Provider<SpamCategoriesStore> spamCategoriesStoreProvider;
  Provider<LocalCategoriesRepository> localCategoriesRepositoryProvider;
  Provider<CategoryProvider> categoryProviderProvider;
  Provider<CategoriesViewModel> categoriesViewModelProvider;
  Provider<NewSpamerViewModel> newSpamerViewModelProvider;
  Provider<CommentedNumbersRepository> commentedNumbersRepositoryProvider;
  Provider<CommentedPhoneNumbersStorage> commentedPhoneNumbersStorageProvider;
  Provider<PhoneNumberCommentRepository> phoneNumberCommentRepositoryProvider;
  Provider<NewCommentRepository> newCommentRepositoryProvider;
  Provider<NewCommentInteractorImpl> newCommentInteractorImplProvider;
  Provider<NewCommentInteractor> newCommentInteractorProvider;
  Provider<NewCommentViewModel> newCommentViewModelProvider;
  Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
  Provider<ViewModelFactory> viewModelFactoryProvider;
  Provider<ViewModelProvider.Factory> viewModelProviderFactoryProvider;
  Provider<HeadUpNotificator> headUpNotificatorProvider;
  Provider<CallFactory> callFactoryProvider;
  Provider<CallLogInteractorImpl> callLogInteractorImplProvider;
  Provider<CallLogInteractor> callLogInteractorProvider;
  Provider<TimeZoneEventDriver> timeZoneEventDriverProvider;
  Provider<EventSource<Unit>> unitEventSourceTimezoneProvider;
  Provider<PurchaseUpdatesListener> purchaseUpdatesListenerProvider;
  Provider<IapService> iapServiceProvider;
  Provider<HuaweiBillingInteractor> huaweiBillingInteractorProvider;
  Provider<BillingResponseCodes> billingResponseCodesProvider;
  Provider<DefaultNotificatorImpl> defaultNotificatorImplProvider;
  Provider<DefaultNotificator> defaultNotificatorProvider;
  Provider<AlertNotificationsInteractor> alertNotificationsInteractorProvider;
  Provider<DiscountRepositoryImpl> discountRepositoryImplProvider;
  Provider<DiscountRepository> discountRepositoryProvider;
  Provider<UiLeavedNotifier> uiLeavedNotifierProvider;
  Provider<DiscountInteractor> discountInteractorProvider;
  Provider<OfflineDbTasksScheduler> offlineDbTasksSchedulerProvider;
  Provider<CloudMessagingConfigurator> cloudMessagingConfiguratorProvider;
  Provider<SensitiveDataConfigurator> sensitiveDataConfiguratorProvider;
  Provider<SmsAntiPhishingEventsObserver> smsAntiPhishingEventsObserverProvider;
  Provider<SpammerConverter> spammerConverterProvider;
  Provider<CategoryV2Converter> categoryV2ConverterProvider;
  Provider<WhoCallsServiceCallback> whoCallsServiceCallbackProvider;
  Provider<CallScreeningRepositoryImpl> callScreeningRepositoryImplProvider;
  Provider<CallScreeningSettings> callScreeningSettingsProvider;
  Provider<RoleCheckRepository> roleCheckRepositoryProvider;
  Provider<RoleCheckSchedulerImpl> roleCheckSchedulerImplProvider;
  Provider<RoleCheckScheduler> roleCheckSchedulerProvider;
  Provider<CallScreeningInteractorImpl> callScreeningInteractorImplProvider;
  Provider<CallScreeningInteractor> callScreeningInteractorProvider;
  Provider<PhoneNumberExtractor> phoneNumberExtractorProvider;
  Provider<PhoneListenerImpl> phoneListenerImplProvider;
  Provider<SdkComponent> sdkComponentProvider;
  Provider<SimCountManagerImpl> simCountManagerImplProvider;
  Provider<SimCountManager> simCountManagerProvider;
  Provider<CallFilterStatisticsCacheImpl> callFilterStatisticsCacheImplProvider;
  Provider<CallFilterStatisticsCache> callFilterStatisticsCacheProvider;
  Provider<CallFilterStatisticsRepository> callFilterStatisticsRepositoryProvider;
  Provider<RecordStorage> recordStorageProvider;
  Provider<CallFilterStatisticsConverterImpl> callFilterStatisticsConverterImplProvider;
  Provider<CallFilterStatisticsConverter> callFilterStatisticsConverterProvider;
  Provider<CallFilterStatisticsInteractor> callFilterStatisticsInteractorProvider;
  Provider<CallBlockerSettings> callBlockerSettingsProvider;
  Provider<ReleaseVersionProvider> releaseVersionProviderProvider;
  Provider<MigrationRepositoryImpl> migrationRepositoryImplProvider;
  Provider<RetryState> retryStateProvider;
  Provider<MigrationInteractorImpl> migrationInteractorImplProvider;
  Provider<MigrationInteractor> migrationInteractorProvider;
  Provider<ServicesStarterImpl> servicesStarterImplProvider;
  Provider<ServicesStarter> servicesStarterProvider;
  Provider<CallStateListener> callStateListenerProvider;
  Provider<AntiPhishingListener> antiPhishingListenerProvider;
  Provider<SdkInitializer> sdkInitializerProvider;
  Provider<UserPropertiesSenderImpl> userPropertiesSenderImplProvider;
  Provider<UserPropertySender> userPropertySenderProvider;
  Provider<UserPropertiesStatisticsImpl> userPropertiesStatisticsImplProvider;
  Provider<UserPropertiesTarget> userPropertiesTargetProvider;
  Provider<UserPropertiesUpdater> userPropertiesUpdaterProvider;
  Provider<SharedPreferencesAliveCheckStorage> sharedPreferencesAliveCheckStorageProvider;
  Provider<AliveCheckRepository> aliveCheckRepositoryProvider;
  Provider<AliveCheckInteractor> aliveCheckInteractorProvider;
  Provider<AliveCheckScheduler> aliveCheckSchedulerProvider;
  Provider<AliveCheckInteractorImpl> aliveCheckInteractorImplProvider;
  Provider<AnalyticsScheduler> analyticsSchedulerProvider;
  Provider<CallDataSource> callDataSourceProvider;
  Provider<PopupCallInfoSource> popupCallInfoSourceProvider;
  Provider<CloudInfoRepository> cloudInfoRepositoryProvider;
  Provider<Searcher> searcherProvider;
  Provider<PopupBlockingPolicy> popupBlockingPolicyProvider;
  Provider<IncomingCallCategoryResolver> incomingCallCategoryResolverProvider;
  Provider<VibratorNotificator> vibratorNotificatorProvider;
  Provider<PopupDismissListener> popupDismissListenerProvider;
  Provider<PopupInteractorImpl> popupInteractorImplProvider;
  Provider<PopupInteractor> popupInteractorProvider;
  Provider<RateUsPopupPresenter> rateUsPopupPresenterProvider;
  Provider<RateUsPopupInteractor> popupInteractor2Provider;
  Provider<PhoneLauncher> phoneLauncherProvider;
  Provider<PhoneBookLauncher> phoneBookLauncherProvider;
  Provider<BrowserLauncher> browserLauncherProvider;
  Provider<PopupActionListener> popupActionListenerProvider;
  Provider<PopupRuntimeCategoriesRepositoryImpl> popupRuntimeCategoriesRepositoryImplProvider;
  Provider<PopupCategoryProvider> popupCategoryProviderProvider;
  Provider<PopupCategoriesSource> popupCategoriesSourceProvider;
  Provider<PopupNameProvider> popupNameProviderProvider;
  Provider<CloudInfoSource> cloudInfoSourceProvider;
  Provider<PopupCloudInfoInteractor> popupCloudInfoInteractorProvider;
  Provider<CloudInfoProvider> cloudInfoProviderProvider;
  Provider<CallInfoMapper> callInfoMapperProvider;
  Provider<FirebaseTraceProvider> firebaseTraceProviderProvider;
  Provider<CallsObserverImpl> callsObserverImplProvider;
  Provider<CallObserver> callObserverProvider;
  Provider<PopupPositionManagerImpl> popupPositionManagerImplProvider;
  Provider<PopupPositionManager> popupPositionManagerProvider;
  Provider<PopupNotification> popupNotificationProvider;
  Provider<RemoteConfigUpdater> remoteConfigUpdaterProvider;
  Provider<RemoteConfigScheduler> remoteConfigSchedulerProvider;
  Provider<VirtualNumbersExperimentWatcher> virtualNumbersExperimentWatcherProvider;
  Provider<Cicerone<Router>> routerCiceroneProvider;
  Provider<DesiredScreenHandler> desiredScreenHandlerProvider;
  Provider<UriParserImpl> uriParserImplProvider;
  Provider<UriParser> uriParserProvider;
  Provider<DynamicLinkScreenResolver> dynamicLinkScreenResolverProvider;
  Provider<DesiredScreenDispatcher> desiredScreenDispatcherProvider;
  Provider<DynamicLinksHandler> dynamicLinksHandlerProvider;
  Provider<DynamicLinksInteractor> dynamicLinksInteractorProvider;
  Provider<FirebaseDynamicLinksUtils> firebaseDynamicLinksUtilsProvider;
  Provider<WhatsNewInfoRepositoryImpl> whatsNewInfoRepositoryImplProvider;
  Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider;
  Provider<CloudMessagingInteractorImpl> cloudMessagingInteractorImplProvider;
  Provider<CloudMessagingInteractor> cloudMessagingInteractorProvider;
  Provider<FrwGuardian> frwGuardianProvider;
  Provider<AdditionalPermissionsRequestor> additionalPermissionsRequestorProvider;
  Provider<IncompatiblePackagesProviderImpl> incompatiblePackagesProviderImplProvider;
  Provider<IncompatiblePackagesProvider> incompatiblePackagesProviderProvider;
  Provider<AppManager> appManagerProvider;
  Provider<IncompatibleAppsInfoImpl> incompatibleAppsInfoImplProvider;
  Provider<IncompatibleAppsInfo> incompatibleAppsInfoProvider;
  Provider<Scheduler> schedulerComputationProvider;
  Provider<PriceCutter> priceCutterProvider;
  Provider<OfflineDbUpdateWorker> offlineDbUpdateWorkerProvider;
  Provider<OfflineDbDeletionWorker> offlineDbDeletionWorkerProvider;
  Provider<RoleCheckWorker> roleCheckWorkerProvider;
  Provider<RemoteConfigWorker> remoteConfigWorkerProvider;
  Provider<LicenseUpdateWorker> licenseUpdateWorkerProvider;
  Provider<Map<String, Provider<JobWorker>>> stringProviderJobWorkerMapProvider;

  private AppComponentImpl(AppModule appModule) {
    this.appModule = appModule;
    this.remoteModule = new RemoteModule();
    this.repositoryModule = new RepositoryModule();
    this.sdkModule = new SdkModule();
    this.eulaManagerModule = new EulaManagerModule();
    this.workerModule = new WorkerModule();
    this.teligentModule = new TeligentModule();
    this.licenseModule = new LicenseModule();
    this.dispatchersModule = new DispatchersModule();
    this.sdkDataSourcesModule = new SdkDataSourcesModule();
    this.featureFlagsModule = new FeatureFlagsModule();
    this.smsBindingsModule = new SmsBindingsModule();
    this.huaweiBillingModule = new HuaweiBillingModule();
    this.purchaseModule = new PurchaseModule();
    this.discountModule = new DiscountModule();
    this.callScreeningModule = new CallScreeningModule();
    this.popupModule = new PopupModule();
    this.purchaseProviderModule = new PurchaseProviderModule();
    this.gsonLicenseProvider = DoubleCheck.provider(GsonModule_ProvideLicenseGsonFactory.create());
    this.contextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModule));
    this.x509TrustManagerProvider = DoubleCheck.provider(RemoteModule_GetTrustManagerFactory.create(remoteModule, contextProvider));
    this.sSLSocketFactoryProvider = DoubleCheck.provider(RemoteModule_GetSslSocketFactoryFactory.create(remoteModule, x509TrustManagerProvider));
    this.okHttpClientBuilderProvider = DoubleCheck.provider(RemoteModule_ProvideOkhttpClientFactory.create(remoteModule, sSLSocketFactoryProvider, x509TrustManagerProvider));
    this.gsonProvider = DoubleCheck.provider(GsonModule_ProvideDefaultGsonFactory.create());
    this.customizationLoaderProvider = DoubleCheck.provider(CustomizationLoader_Factory.create(contextProvider, gsonProvider));
    this.platformConfigProvider = DoubleCheck.provider(ConfigImpl_Factory.create(contextProvider, customizationLoaderProvider));
    this.configProvider = (Provider) platformConfigProvider;
    this.interceptorRegistrationProvider = DoubleCheck.provider(RemoteModule_ProvideRegistrationInterceptorFactory.create(remoteModule, configProvider));
    this.stringRegistrationProvider = DoubleCheck.provider(RemoteModule_ProvideRegistrationUrlFactory.create(remoteModule));
    this.orderApiProvider = DoubleCheck.provider(RemoteModule_ProvideRegistrationApiFactory.create(remoteModule, gsonLicenseProvider, okHttpClientBuilderProvider, interceptorRegistrationProvider, stringRegistrationProvider));
    this.encoderImplProvider = DoubleCheck.provider(EncoderImpl_Factory.create());
    this.encoderProvider = (Provider) encoderImplProvider;
    this.activationRepositoryProvider = DoubleCheck.provider(RegistrationRepositoryImpl_Factory.create(orderApiProvider, encoderProvider, configProvider));
    this.tokenExchangerProvider = (Provider) activationRepositoryProvider;
    this.interceptorActivationProvider = DoubleCheck.provider(RemoteModule_ProvideActivationInterceptorFactory.create(remoteModule));
    this.stringActivationProvider = DoubleCheck.provider(RemoteModule_ProvideActivationUrlFactory.create(remoteModule));
    this.licenseApiProvider = DoubleCheck.provider(RemoteModule_ProvideActivationApiFactory.create(remoteModule, gsonLicenseProvider, okHttpClientBuilderProvider, interceptorActivationProvider, stringActivationProvider));
    this.localeProviderImplProvider = DoubleCheck.provider(LocaleProviderImpl_Factory.create(contextProvider));
    this.localeProviderProvider = (Provider) localeProviderImplProvider;
    this.androidPlatformProvider = DoubleCheck.provider(PlatformImpl_Factory.create(contextProvider, localeProviderProvider));
    this.platformProvider = (Provider) androidPlatformProvider;
    this.sharedPreferencesProvider = DoubleCheck.provider(RepositoryModule_ProvideDefaultPreferencesFactory.create(repositoryModule, contextProvider));
    this.permissionsRepositoryImplProvider = DoubleCheck.provider(PermissionsRepositoryImpl_Factory.create(contextProvider, platformProvider));
    this.permissionsRepositoryProvider = (Provider) permissionsRepositoryImplProvider;
    this.sharedPreferencesSettingsStorageProvider = DoubleCheck.provider(SettingsStorageImpl_Factory.create(sharedPreferencesProvider, permissionsRepositoryProvider, gsonProvider));
    this.settingsStorageProvider = (Provider) sharedPreferencesSettingsStorageProvider;
    this.licenseTicketCmsVerifierImplProvider = DoubleCheck.provider(LicenseTicketCmsVerifierImpl_Factory.create());
    this.licenseTicketCmsVerifierProvider = DoubleCheck.provider(SdkModule_BindTicketVerifierFactory.create(sdkModule, licenseTicketCmsVerifierImplProvider));
    this.sdkWrapperImplProvider = DoubleCheck.provider(SdkWrapperImpl_Factory.create(licenseTicketCmsVerifierProvider, permissionsRepositoryProvider, contextProvider));
    this.sdkWrapperProvider = DoubleCheck.provider(SdkModule_BindSdkWrapperFactory.create(sdkModule, sdkWrapperImplProvider));
    this.ticketDecoderImplProvider = DoubleCheck.provider(TicketDecoderImpl_Factory.create(contextProvider, sdkWrapperProvider));
    this.tokenRequesterProvider = (Provider) ticketDecoderImplProvider;
    this.activationModelsMapperImplProvider = DoubleCheck.provider(ActivationModelsMapperImpl_Factory.create(platformProvider, configProvider, settingsStorageProvider, tokenRequesterProvider, gsonLicenseProvider));
    this.activationApiProvider = (Provider) activationModelsMapperImplProvider;
    this.schedulerIoProvider = DoubleCheck.provider(SchedulersModule_ProvideIoFactory.create());
    this.schedulerMainProvider = DoubleCheck.provider(SchedulersModule_ProvideMainFactory.create());
    this.ticketActivationRepositoryProvider = DoubleCheck.provider(ActivationRepositoryImpl_Factory.create(licenseApiProvider, activationApiProvider, configProvider, schedulerIoProvider, schedulerMainProvider));
    this.licenseTicketProviderProvider = (Provider) ticketActivationRepositoryProvider;
    this.sharedPreferencesLicenseProvider = DoubleCheck.provider(RepositoryModule_ProvideLicensePreferencesFactory.create(repositoryModule, contextProvider));
    this.ticketStorageImplProvider = DoubleCheck.provider(TicketStorageImpl_Factory.create(contextProvider));
    this.productProviderProvider = (Provider) ticketStorageImplProvider;
    this.systemTimeProviderProvider = DoubleCheck.provider(SystemTimeProvider_Factory.create());
    this.timeProviderProvider = (Provider) systemTimeProviderProvider;
    this.ticketLicenseResolverProvider = DoubleCheck.provider(LicenseFactoryImpl_Factory.create(timeProviderProvider, configProvider));
    this.licenseResultFactoryProvider = (Provider) ticketLicenseResolverProvider;
    this.sharedPreferencesLicenseRepositoryProvider = DoubleCheck.provider(LicenseRepositoryImpl_Factory.create(sharedPreferencesLicenseProvider, gsonLicenseProvider, productProviderProvider, tokenRequesterProvider, timeProviderProvider, licenseResultFactoryProvider, schedulerIoProvider));
    this.licenseRepositoryProvider = (Provider) sharedPreferencesLicenseRepositoryProvider;
    this.logTrackerProvider = DoubleCheck.provider(LogTracker_Factory.create());
    this.appsFlyerTrackerProvider = DoubleCheck.provider(AppsFlyerTracker_Factory.create(contextProvider, platformProvider));
    this.analyticsTrackerSetProvider = SetFactory.<AnalyticsTracker>builder(2, 0).addProvider((Provider) logTrackerProvider).addProvider((Provider) appsFlyerTrackerProvider).build();
    this.firebaseTrackerProvider = DoubleCheck.provider(FirebaseTracker_Factory.create(contextProvider));
    this.huaweiTrackerProvider = DoubleCheck.provider(HuaweiTracker_Factory.create(contextProvider));
    this.mobileServiceTypeAnalyticsFilterMapProvider = MapFactory.<MobileServiceType, AnalyticsFilter>builder(2).put(MobileServiceType.GOOGLE, (Provider) firebaseTrackerProvider).put(MobileServiceType.HUAWEI, (Provider) huaweiTrackerProvider).build();
    this.debugOptionsProvider = DoubleCheck.provider(DebugOptions_Factory.create(sharedPreferencesProvider));
    this.servicesAvailabilityManagerImplProvider = DoubleCheck.provider(ServicesAvailabilityManagerImpl_Factory.create(contextProvider, debugOptionsProvider));
    this.mobileServicesAvailabilityProvider = (Provider) servicesAvailabilityManagerImplProvider;
    this.mobileServicesRepositoryImplProvider = DoubleCheck.provider(MobileServicesRepositoryImpl_Factory.create(contextProvider, sharedPreferencesProvider, mobileServicesAvailabilityProvider));
    this.mobileServicesPreferencesProvider = (Provider) mobileServicesRepositoryImplProvider;
    this.redirectUrlProviderProvider = DoubleCheck.provider(RedirectUrlProvider_Factory.create(contextProvider, configProvider, platformProvider));
    this.defaultBrowserProvider = DoubleCheck.provider(BrowserImpl_Factory.create(contextProvider, configProvider, redirectUrlProviderProvider));
    this.browserProvider = (Provider) defaultBrowserProvider;
    this.storeLauncherProvider = DoubleCheck.provider(StoreHelperImpl_Factory.create(contextProvider, browserProvider, redirectUrlProviderProvider));
    this.browserLauncher2Provider = (Provider) storeLauncherProvider;
    this.customizationConfigBaseProvider = DoubleCheck.provider(CustomizationConfigImpl_Factory.create(customizationLoaderProvider));
    this.customizationConfigProvider = (Provider) customizationConfigBaseProvider;
    this.mobileServicesInteractorImplProvider = DoubleCheck.provider(MobileServicesInteratorImpl_Factory.create(mobileServicesPreferencesProvider, browserLauncher2Provider, customizationConfigProvider));
    this.mobileServicesInteractorProvider = (Provider) mobileServicesInteractorImplProvider;
    this.eulaManagerImplProvider = DoubleCheck.provider(EulaManagerImpl_Factory.create(configProvider, sharedPreferencesProvider));
    this.eulaManagerProvider = DoubleCheck.provider(EulaManagerModule_BindEulaManagerFactory.create(eulaManagerModule, eulaManagerImplProvider));
    this.mobileServiceTrackersProvider = DoubleCheck.provider(TrackersProviderImpl_Factory.create(analyticsTrackerSetProvider, mobileServiceTypeAnalyticsFilterMapProvider, mobileServicesInteractorProvider, eulaManagerProvider));
    this.trackersProviderProvider = (Provider) mobileServiceTrackersProvider;
    this.analyticsDispatcherImplProvider = DoubleCheck.provider(AnalyticsDispatcherImpl_Factory.create(trackersProviderProvider));
    this.analyticsDispatcherProvider = (Provider) analyticsDispatcherImplProvider;
    this.analyticsProvider = DoubleCheck.provider(AnalyticsModule_BindAnalyticsFactory.create(analyticsDispatcherProvider, platformProvider));
    this.defaultLicenseStateInteractorProvider = DoubleCheck.provider(LicenseStateInteractorImpl_Factory.create(tokenExchangerProvider, licenseTicketProviderProvider, licenseRepositoryProvider, configProvider, licenseResultFactoryProvider, analyticsProvider, schedulerIoProvider));
    this.licenseStateInteractorProvider = (Provider) defaultLicenseStateInteractorProvider;
    this.firebaseJobDispatcherProvider = DoubleCheck.provider(WorkerModule_ProvideJobDispatcherFactory.create(workerModule, contextProvider));
    this.firebaseLicenseSchedulerProvider = DoubleCheck.provider(LicenseSchedulerImpl_Factory.create(firebaseJobDispatcherProvider, licenseRepositoryProvider, configProvider, timeProviderProvider));
    this.licenseSchedulerProvider = (Provider) firebaseLicenseSchedulerProvider;
    this.teligentApiProvider = DoubleCheck.provider(TeligentModule_ProvideTeligentApiFactory.create(teligentModule));
    this.mtsLicenseRepositoryProvider = DoubleCheck.provider(MtsTeligentRepository_Factory.create(teligentApiProvider, gsonLicenseProvider, sharedPreferencesLicenseProvider, contextProvider));
    this.teligentSubscriptionApiProvider = (Provider) mtsLicenseRepositoryProvider;
    this.licenseCustomizerProvider = DoubleCheck.provider(LicenseModule_ProvideLicenseCustomizerFactory.create(licenseModule, customizationConfigProvider, teligentSubscriptionApiProvider, timeProviderProvider));
    this.premiumBroadcastSenderProvider = DoubleCheck.provider(() -> new PremiumBroadcastSender(contextProvider.get()));
    this.timeEventDriverProvider = TimeEventDriver_Factory.create(contextProvider);
    this.unitEventSourceProvider = (Provider) timeEventDriverProvider;
    this.analyticsDataRepositoryProvider = DoubleCheck.provider(() -> new AnalyticsDataRepository(sharedPreferencesProvider.get()));
    this.licenseAnalyticsReporterProvider = DoubleCheck.provider(AnalyticsDataInteractorImpl_Factory.create(analyticsDataRepositoryProvider, analyticsProvider));
    this.analyticsDataInteractorProvider = (Provider) licenseAnalyticsReporterProvider;
    this.licenseManagerImplProvider = DoubleCheck.provider(LicenseModule_ProvideLicenseManagerImplFactory.create(licenseModule, licenseStateInteractorProvider, licenseRepositoryProvider, licenseSchedulerProvider, licenseCustomizerProvider, premiumBroadcastSenderProvider, contextProvider, configProvider, unitEventSourceProvider, analyticsDataInteractorProvider, schedulerMainProvider));
    this.licenseManagerProvider = (Provider) licenseManagerImplProvider;
    this.offlineDbBannerViewModelProvider = OfflineDbBannerViewModel_Factory.create(licenseManagerProvider, analyticsProvider);
    this.databaseUpdaterProvider = DoubleCheck.provider(OfflineDbUpdaterImpl_Factory.create(sdkWrapperProvider, sharedPreferencesProvider, schedulerIoProvider, schedulerMainProvider));
    this.offlineDbSettingsProvider = (Provider) databaseUpdaterProvider;
    this.offlineDbRepositoryImplProvider = DoubleCheck.provider(OfflineDbRepositoryImpl_Factory.create(sharedPreferencesProvider, offlineDbSettingsProvider, analyticsProvider, timeProviderProvider, settingsStorageProvider, localeProviderProvider, schedulerIoProvider));
    this.offlineDbRepositoryProvider = (Provider) offlineDbRepositoryImplProvider;
    this.alertRepositoryImplProvider = DoubleCheck.provider(AlertRepositoryImpl_Factory.create(licenseManagerProvider, offlineDbRepositoryProvider, sharedPreferencesProvider));
    this.alertRepositoryProvider = (Provider) alertRepositoryImplProvider;
    this.alertInteractorProvider = DoubleCheck.provider(AlertInteractor_Factory.create(alertRepositoryProvider, schedulerIoProvider, schedulerMainProvider));
    this.callLogAlertViewModelProvider = CallLogAlertViewModel_Factory.create(alertInteractorProvider);
    this.routerProvider = DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create());
    this.adsUseCaseProvider = DoubleCheck.provider(() -> new AdsUseCase(configProvider.get()));
    this.localCategoriesVersionedProcessorProvider = DoubleCheck.provider(LocalCategoriesVersionedProcessor_Factory.create(contextProvider));
    this.phoneNumberDataVerdictProviderProvider = DoubleCheck.provider(PhoneNumberDataVerdictProvider_Factory.create());
    this.phoneNumberDataSourceProvider = DoubleCheck.provider(PhoneNumberDataSource_Factory.create(contextProvider, sdkWrapperProvider, gsonProvider, localCategoriesVersionedProcessorProvider, offlineDbRepositoryProvider, phoneNumberDataVerdictProviderProvider));
    this.coroutineDispatcherProvider = DoubleCheck.provider(DispatchersModule_ProvideIoFactory.create(dispatchersModule));
    this.phoneNumberDataRepositoryImplProvider = DoubleCheck.provider(PhoneNumberDataRepositoryImpl_Factory.create(phoneNumberDataSourceProvider, coroutineDispatcherProvider));
    this.phoneNumberDataProviderProvider = DoubleCheck.provider(SdkModule_BindPhoneNumberDataRepositoryFactory.create(sdkModule, phoneNumberDataRepositoryImplProvider));
    this.sdkCheckingNumberUseCaseProvider = DoubleCheck.provider(SdkCheckingNumberUseCase_Factory.create(offlineDbRepositoryProvider, phoneNumberDataProviderProvider, analyticsProvider));
    this.checkingNumberUseCaseProvider = (Provider) sdkCheckingNumberUseCaseProvider;
    this.phoneNumberValidatorImplProvider = DoubleCheck.provider(PhoneNumberValidatorImpl_Factory.create(platformProvider));
    this.phoneNumberValidatorProvider = (Provider) phoneNumberValidatorImplProvider;
    this.aggressiveAdsBannerSourceProvider = DoubleCheck.provider(() -> new AggressiveAdsBannerInteractor(configProvider.get(), licenseManagerProvider.get()));
    this.schedulerUiProvider = DoubleCheck.provider(SchedulersModule_ProvideUiSchedulerFactory.create());
    this.checkingNumberViewModelProvider = CheckingNumberViewModel_Factory.create(routerProvider, adsUseCaseProvider, checkingNumberUseCaseProvider, phoneNumberValidatorProvider, browserLauncher2Provider, analyticsProvider, licenseManagerProvider, aggressiveAdsBannerSourceProvider, mobileServicesInteractorProvider, schedulerIoProvider, schedulerUiProvider);
    this.callLogQueryProvider = DoubleCheck.provider(SdkDataSourcesModule_ProvideCallHistoryDataSourceFactory.create(sdkDataSourcesModule, sdkWrapperProvider, schedulerIoProvider, schedulerUiProvider));
    this.contactHistoryItemAdapterProvider = DoubleCheck.provider(ContactHistoryItemAdapter_Factory.create());
    this.callLogItemContactHistoryItemFunctionProvider = (Provider) contactHistoryItemAdapterProvider;
    this.contactHistoryRepositoryImplProvider = DoubleCheck.provider(ContactHistoryDataRepositoryImpl_Factory.create(callLogQueryProvider, callLogItemContactHistoryItemFunctionProvider));
    this.partnerDataSourceProvider = (Provider) contactHistoryRepositoryImplProvider;
    this.contactHistoryDomainImplProvider = DoubleCheck.provider(ContactHistoryDataInteractorImpl_Factory.create(partnerDataSourceProvider));
    this.contactHistoryDomainProvider = (Provider) contactHistoryDomainImplProvider;
    this.contactHistoryViewModelProvider = ContactHistoryViewModel_Factory.create(contactHistoryDomainProvider);
    this.e164PhoneNumberFormatterProvider = DoubleCheck.provider(E164PhoneNumberFormatter_Factory.create(contextProvider, platformProvider));
    this.phoneNumberFormatterProvider = (Provider) e164PhoneNumberFormatterProvider;
    this.contactInfoMapperProvider = DoubleCheck.provider(ContactInfoMapper_Factory.create(phoneNumberFormatterProvider, localeProviderProvider));
    this.releaseFeatureFlagsRepositoryImplProvider = DoubleCheck.provider(ReleaseFeatureFlagsRepositoryImpl_Factory.create());
    this.debugFeatureFlagsDataPreferencesImplProvider = DoubleCheck.provider(DebugFeatureFlagsDataPreferencesImpl_Factory.create(contextProvider));
    this.debugFeatureFlagsStorageProvider = (Provider) debugFeatureFlagsDataPreferencesImplProvider;
    this.debugFeatureFlagsRepositoryImplProvider = DoubleCheck.provider(DebugFeatureFlagsRepositoryImpl_Factory.create(releaseFeatureFlagsRepositoryImplProvider, debugFeatureFlagsStorageProvider));
    this.featureFlagsRepositoryProvider = DoubleCheck.provider(FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory.create(featureFlagsModule, debugFeatureFlagsRepositoryImplProvider, releaseFeatureFlagsRepositoryImplProvider));
    this.featureFlagsConfigProvider = DoubleCheck.provider(FeatureFlagsConfig_Factory.create(featureFlagsRepositoryProvider));
    this.remoteConfigDataProviderProvider = DoubleCheck.provider(AppModule_RemoteConfigDataProviderFactory.create(appModule, eulaManagerProvider, configProvider));
    this.contactInfoMapper2Provider = DoubleCheck.provider(ContactMapper_Factory.create(featureFlagsConfigProvider, remoteConfigDataProviderProvider));
    this.lookupResultPhoneNumberInfoFunctionProvider = (Provider) contactInfoMapper2Provider;
    this.contactInfoRepoImplProvider = DoubleCheck.provider(ContactInfoRepoImpl_Factory.create(phoneNumberDataSourceProvider, lookupResultPhoneNumberInfoFunctionProvider));
    this.contactInfoSourceProvider = (Provider) contactInfoRepoImplProvider;
    this.contactInfoHistoryRepoImplProvider = DoubleCheck.provider(ContactInfoHistoryRepoImpl_Factory.create(callLogQueryProvider));
    this.spamCheckerProvider = (Provider) contactInfoHistoryRepoImplProvider;
    this.runtimeCategoriesRepositoryImplProvider = DoubleCheck.provider(RuntimeCategoriesRepositoryImpl_Factory.create(contextProvider));
    this.categoriesRepositoryProvider = (Provider) runtimeCategoriesRepositoryImplProvider;
    this.contactCategoryProviderProvider = DoubleCheck.provider(ContactInfoCategoriesRepositoryImpl_Factory.create(categoriesRepositoryProvider, localeProviderProvider));
    this.contactsLoaderProvider = (Provider) contactCategoryProviderProvider;
    this.localSpamRepositoryImplProvider = DoubleCheck.provider(SdkLocalSpamRepository_Factory.create(sdkWrapperProvider, schedulerIoProvider, phoneNumberFormatterProvider, gsonProvider));
    this.localSpamRepositoryProvider = (Provider) localSpamRepositoryImplProvider;
    this.phoneBookWatcherProvider = DoubleCheck.provider(PhoneBookDataSource_Factory.create(sdkWrapperProvider, contextProvider));
    this.ruRegionInfoRepositoryImplProvider = DoubleCheck.provider(RuRegionInfoRepositoryImpl_Factory.create(contextProvider));
    this.rangeLoaderProvider = (Provider) ruRegionInfoRepositoryImplProvider;
    this.regionInfoInteractorImplProvider = DoubleCheck.provider(RegionInfoInteractorImpl_Factory.create(rangeLoaderProvider, featureFlagsConfigProvider, remoteConfigDataProviderProvider));
    this.numberInfoProviderProvider = (Provider) regionInfoInteractorImplProvider;
    this.contactUseCaseImplProvider = DoubleCheck.provider(ContactUseCaseImpl_Factory.create(contactInfoMapperProvider, contactInfoSourceProvider, spamCheckerProvider, contactsLoaderProvider, localSpamRepositoryProvider, phoneBookWatcherProvider, numberInfoProviderProvider));
    this.dataRequesterProvider = (Provider) contactUseCaseImplProvider;
    this.availabilityProvider = DoubleCheck.provider(AppModule_ProvideProblemDeviceProviderFactory.create(appModule, settingsStorageProvider, gsonProvider, platformProvider));
    this.networkStateManagerImplProvider = DoubleCheck.provider(NetworkStateManagerImpl_Factory.create(contextProvider));
    this.networkStateManagerProvider = (Provider) networkStateManagerImplProvider;
    this.rateUsSettingsStorageProvider = DoubleCheck.provider(RateUsRepositoryImpl_Factory.create(settingsStorageProvider, availabilityProvider, networkStateManagerProvider));
    this.rateUsStorageProvider = (Provider) rateUsSettingsStorageProvider;
    this.rateUsLauncherProvider = DoubleCheck.provider(RateUsStarter_Factory.create(contextProvider));
    this.rateUsInteractorImplProvider = DoubleCheck.provider(RateUsInteractorImpl_Factory.create(rateUsStorageProvider, rateUsLauncherProvider, configProvider, timeProviderProvider, analyticsProvider));
    this.rateUsInteractorProvider = (Provider) rateUsInteractorImplProvider;
    this.contactInfoViewModelProvider = ContactInfoViewModel_Factory.create(dataRequesterProvider, rateUsInteractorProvider, analyticsProvider, schedulerMainProvider, schedulerIoProvider);
    this.offlineDbUpdateInteractorProvider = (Provider) offlineDbRepositoryImplProvider;
    this.mailClientProvider = DoubleCheck.provider(MailClient_Factory.create(contextProvider, licenseManagerProvider, offlineDbUpdateInteractorProvider, configProvider, platformProvider));
    this.runtimePermissionsObserverProvider = DoubleCheck.provider(RuntimePermissionsObserver_Factory.create());
    this.callLogDataSourceProvider = DoubleCheck.provider(SdkCallLogRepository_Factory.create(sdkWrapperProvider, runtimePermissionsObserverProvider, schedulerIoProvider));
    this.callLogRepositoryProvider = (Provider) callLogDataSourceProvider;
    this.phoneInfoProviderProvider = DoubleCheck.provider(SdkDataSourcesModule_ProvideContactDataSourceFactory.create(sdkDataSourcesModule, contextProvider, sdkWrapperProvider, schedulerIoProvider));
    this.detectionStatisticsRepoImplProvider = DoubleCheck.provider(DetectionStatisticsRepoImpl_Factory.create(remoteConfigDataProviderProvider, sharedPreferencesProvider, timeProviderProvider));
    this.detectionStatisticsStorageProvider = (Provider) detectionStatisticsRepoImplProvider;
    this.detectionStatisticsInteractorImplProvider = DoubleCheck.provider(DetectionStatisticsInteractorImpl_Factory.create(callLogRepositoryProvider, phoneInfoProviderProvider, detectionStatisticsStorageProvider, timeProviderProvider, analyticsProvider, schedulerMainProvider, schedulerIoProvider));
    this.detectionStatisticsInteractorProvider = (Provider) detectionStatisticsInteractorImplProvider;
    this.detectionStatisticsViewModelProvider = DetectionStatisticsViewModel_Factory.create(browserProvider, mailClientProvider, analyticsProvider, rateUsInteractorProvider, detectionStatisticsInteractorProvider, mobileServicesInteractorProvider);
    this.router2Provider = DoubleCheck.provider(AppModule_ProvideRouterFactory.create(appModule));
    this.permissionExplanationViewModelProvider = PermissionExplanationViewModel_Factory.create(router2Provider, permissionsRepositoryProvider);
    this.smsPermissionExplanationViewModelProvider = SmsPermissionExplanationViewModel_Factory.create(router2Provider, permissionsRepositoryProvider);
    this.incomingCallPermissionViewModelProvider = IncomingCallPermissionViewModel_Factory.create(router2Provider);
    this.permissionListRepositoryImplProvider = DoubleCheck.provider(PermissionListRepositoryImpl_Factory.create(platformProvider, availabilityProvider, settingsStorageProvider, permissionsRepositoryProvider));
    this.permissionListRepositoryProvider = (Provider) permissionListRepositoryImplProvider;
    this.permissionsViewModelProvider = PermissionsViewModel_Factory.create(permissionListRepositoryProvider, router2Provider);
    this.problemDeviceViewModelProvider = ProblemDeviceViewModel_Factory.create(permissionListRepositoryProvider, browserProvider, router2Provider);
    this.spamAlertPermissionViewModelProvider = SpamAlertPermissionViewModel_Factory.create(permissionListRepositoryProvider, router2Provider, analyticsProvider);
    this.toastNotificatorProvider = DoubleCheck.provider(AppModule_ProvideToastNotificatorFactory.create(appModule, contextProvider));
    this.rateUsStoreRaterProvider = DoubleCheck.provider(StoreRate_Factory.create(browserLauncher2Provider, toastNotificatorProvider, rateUsInteractorProvider, mobileServicesInteractorProvider));
    this.mailRateProvider = DoubleCheck.provider(MailRate_Factory.create(mailClientProvider, toastNotificatorProvider, rateUsInteractorProvider));
    this.rateUsViewModelProvider = RateUsViewModel_Factory.create(rateUsInteractorProvider, rateUsStoreRaterProvider, mailRateProvider);
    this.dynamicLinksActivationCodeStorageProvider = DoubleCheck.provider(() -> new DynamicLinksActivationCodeStorage(sharedPreferencesProvider.get(), licenseManagerProvider.get()));
    this.referrerRepositoryProvider = (Provider) dynamicLinksActivationCodeStorageProvider;
    this.base64DecoderProvider = DoubleCheck.provider(() -> new Base64Decoder());
    this.referrerExtractorProvider = DoubleCheck.provider(() -> new ReferrerExtractor(referrerRepositoryProvider.get(), base64DecoderProvider.get(), configProvider.get()));
    this.activationCodeSourceProvider = (Provider) referrerExtractorProvider;
    this.referrerActivationInteractorProvider = DoubleCheck.provider(() -> new ReferrerActivationInteractor(activationCodeSourceProvider.get(), licenseManagerProvider.get(), configProvider.get()));
    this.activationInteractorProvider = (Provider) referrerActivationInteractorProvider;
    this.referrerActivationViewModelProvider = ReferrerActivationViewModel_Factory.create(routerProvider, activationInteractorProvider, mailClientProvider, schedulerMainProvider, schedulerIoProvider);
    this.callBlockAvailabilityRepositoryImplProvider = DoubleCheck.provider(CallBlockAvailabilityRepositoryImpl_Factory.create(sharedPreferencesProvider));
    this.callBlockAvailabilityRepositoryProvider = (Provider) callBlockAvailabilityRepositoryImplProvider;
    this.callBlockAvailabilityCheckerProvider = DoubleCheck.provider(CallBlockAvailabilityChecker_Factory.create(contextProvider));
    this.callBlockAvailabilityInteractorImplProvider = DoubleCheck.provider(CallBlockAvailabilityInteractorImpl_Factory.create(callBlockAvailabilityRepositoryProvider, callBlockAvailabilityCheckerProvider, platformProvider, analyticsProvider));
    this.callBlockAvailabilityInteractorProvider = (Provider) callBlockAvailabilityInteractorImplProvider;
    this.aboutFragmentViewModelProvider = AboutFragmentViewModel_Factory.create(router2Provider, browserProvider, browserLauncher2Provider, mailClientProvider, configProvider, callBlockAvailabilityInteractorProvider, mobileServicesInteractorProvider);
    this.fileLoggerFacadeProvider = DoubleCheck.provider(FileLoggerFacade_Factory.create());
    this.instanceIdWrapperImplProvider = DoubleCheck.provider(InstanceIdWrapperImpl_Factory.create(contextProvider));
    this.instanceIdWrapperProvider = (Provider) instanceIdWrapperImplProvider;
    this.loggingSettingsViewModelProvider = LoggingSettingsViewModel_Factory.create(settingsStorageProvider, browserProvider, router2Provider, mailClientProvider, fileLoggerFacadeProvider, platformProvider, toastNotificatorProvider, mobileServicesInteractorProvider, instanceIdWrapperProvider, schedulerIoProvider, schedulerUiProvider);
    this.outgoingCallsSettingsInteractorProvider = DoubleCheck.provider(() -> new OutgoingCallsSettingsInteractor(settingsStorageProvider.get(), licenseManagerProvider.get(), platformProvider.get(), permissionsRepositoryProvider.get()));
    this.outgoingCallsSettingsViewModelProvider = OutgoingCallsSettingsViewModel_Factory.create(permissionsRepositoryProvider, platformProvider, router2Provider, browserProvider, analyticsProvider, outgoingCallsSettingsInteractorProvider, callBlockAvailabilityInteractorProvider);
    // IncomingCallsSettingsViewModel has no generated factory in the first commit.
    this.incomingCallsSettingsViewModelProvider = () -> new IncomingCallsSettingsViewModel(incomingCallsInteractorProvider.get(), router2Provider.get(), platformProvider.get(), permissionsRepositoryProvider.get(), browserProvider.get(), callBlockAvailabilityInteractorProvider.get(), analyticsProvider.get());
    this.teligentPurchaseInteractorProvider = DoubleCheck.provider(() -> new TeligentPurchaseInteractor(teligentSubscriptionApiProvider.get(), licenseManagerProvider.get(), timeProviderProvider.get()));
    this.purchaseInteractorProvider = (Provider) teligentPurchaseInteractorProvider;
    this.licenseInfoViewModelProvider = LicenseInfoViewModel_Factory.create(browserProvider, mailClientProvider, licenseManagerProvider, analyticsProvider, configProvider, router2Provider, purchaseInteractorProvider, schedulerIoProvider, schedulerMainProvider);
    this.offlineDbStatusInteractorProvider = (Provider) offlineDbRepositoryImplProvider;
    this.smsAntiPhishingHandlerProvider = DoubleCheck.provider(SmsBindingsModule_SdkSmsRepositoryFactory.create(smsBindingsModule, sdkWrapperProvider));
    this.scanSourceProvider = DoubleCheck.provider(SmsBindingsModule_SmsRepositoryFactory.create(smsBindingsModule, smsAntiPhishingHandlerProvider));
    this.antiPhishingCheckerProvider = DoubleCheck.provider(SdkUrlChecker_Factory.create(contextProvider));
    this.urlCheckerProvider = (Provider) antiPhishingCheckerProvider;
    this.smsAntiPhishingInteractorImplProvider = DoubleCheck.provider(SmsAntiPhishingInteractorImpl_Factory.create(licenseManagerProvider, scanSourceProvider, phoneNumberDataSourceProvider, settingsStorageProvider, permissionsRepositoryProvider, runtimePermissionsObserverProvider, urlCheckerProvider, analyticsProvider, schedulerIoProvider));
    this.smsAntiPhishingInteractorProvider = (Provider) smsAntiPhishingInteractorImplProvider;
    this.incomingCallsInteractorProvider = DoubleCheck.provider(() -> new IncomingCallsInteractor(settingsStorageProvider.get(), licenseManagerProvider.get(), platformProvider.get(), permissionsRepositoryProvider.get()));
    this.settingsViewModelProvider = SettingsViewModel_Factory.create(settingsStorageProvider, platformProvider, browserProvider, offlineDbStatusInteractorProvider, offlineDbUpdateInteractorProvider, smsAntiPhishingInteractorProvider, licenseManagerProvider, availabilityProvider, analyticsProvider, routerProvider, aggressiveAdsBannerSourceProvider, incomingCallsInteractorProvider, outgoingCallsSettingsInteractorProvider, schedulerMainProvider);
    this.smsAntiPhishingExplanationViewModelProvider = SmsAntiPhishingExplanationViewModel_Factory.create(smsAntiPhishingInteractorProvider, licenseManagerProvider, router2Provider, analyticsProvider, schedulerUiProvider, schedulerIoProvider);
    this.smsAntiPhishingSettingsViewModelProvider = SmsAntiPhishingSettingsViewModel_Factory.create(smsAntiPhishingInteractorProvider, permissionsRepositoryProvider, platformProvider, router2Provider, analyticsProvider);
    this.spamListViewModelProvider = SpamListViewModel_Factory.create(routerProvider, analyticsProvider, localSpamRepositoryProvider);
    this.activityCategoriesRepositoryImplProvider = DoubleCheck.provider(ActivityCategoriesRepositoryImpl_Factory.create(contextProvider));
    this.spamCategoriesStoreProvider = (Provider) activityCategoriesRepositoryImplProvider;
    this.localCategoriesRepositoryProvider = DoubleCheck.provider(LocalCategoriesRepository_Factory.create(contextProvider));
    this.categoryProviderProvider = (Provider) localCategoriesRepositoryProvider;
    this.categoriesViewModelProvider = CategoriesViewModel_Factory.create(router2Provider, spamCategoriesStoreProvider, categoryProviderProvider);
    this.newSpamerViewModelProvider = NewSpamerViewModel_Factory.create(localSpamRepositoryProvider, phoneNumberValidatorProvider, spamCategoriesStoreProvider, router2Provider, schedulerIoProvider, schedulerMainProvider, analyticsProvider, rateUsInteractorProvider);
    this.commentedNumbersRepositoryProvider = DoubleCheck.provider(CommentedPhoneNumbersStorageImpl_Factory.create(sharedPreferencesProvider, gsonProvider));
    this.commentedPhoneNumbersStorageProvider = (Provider) commentedNumbersRepositoryProvider;
    this.phoneNumberCommentRepositoryProvider = DoubleCheck.provider(SdkNewCommentRepository_Factory.create(sdkWrapperProvider, contextProvider));
    this.newCommentRepositoryProvider = (Provider) phoneNumberCommentRepositoryProvider;
    this.newCommentInteractorImplProvider = DoubleCheck.provider(NewCommentInteractorImpl_Factory.create(commentedPhoneNumbersStorageProvider, newCommentRepositoryProvider));
    this.newCommentInteractorProvider = (Provider) newCommentInteractorImplProvider;
    this.newCommentViewModelProvider = NewCommentViewModel_Factory.create(newCommentInteractorProvider, routerProvider, analyticsProvider);
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(25)
            .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
            .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
            .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
            .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
            .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
            .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
            .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
            .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
            .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
            .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
            .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
            .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
            .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
            .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
            .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
            .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
            .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
            .put(IncomingCallsSettingsViewModel.class, (Provider) incomingCallsSettingsViewModelProvider)
            .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
            .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
            .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
            .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
            .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
            .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
            .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
            .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
    this.viewModelFactoryProvider = () -> new ViewModelFactory(viewModelMapProvider.get());
    this.viewModelProviderFactoryProvider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactoryProvider));
    this.headUpNotificatorProvider = DoubleCheck.provider(AppModule_ProvideUrgentNotificatorFactory.create(appModule, contextProvider, platformProvider));
    this.callFactoryProvider = DoubleCheck.provider(PhoneNumberDataCallLogMapper_Factory.create(localeProviderProvider, phoneNumberFormatterProvider));
    this.callLogInteractorImplProvider = DoubleCheck.provider(CallLogInteractorImpl_Factory.create(featureFlagsConfigProvider, remoteConfigDataProviderProvider, callLogRepositoryProvider, callFactoryProvider, phoneNumberDataSourceProvider));
    this.callLogInteractorProvider = (Provider) callLogInteractorImplProvider;
    this.timeZoneEventDriverProvider = TimeZoneEventDriver_Factory.create(contextProvider);
    this.unitEventSourceTimezoneProvider = (Provider) timeZoneEventDriverProvider;
    this.purchaseUpdatesListenerProvider = DoubleCheck.provider(PurchaseListener_Factory.create());
    this.iapServiceProvider = DoubleCheck.provider(HuaweiBillingModule_HmsIapRepositoryFactory.create(huaweiBillingModule, contextProvider));
    this.huaweiBillingInteractorProvider = DoubleCheck.provider(HuaweiBillingInteractor_Factory.create(iapServiceProvider));
    this.billingResponseCodesProvider = DoubleCheck.provider(BillingResponseMapper_Factory.create());
    this.defaultNotificatorImplProvider = DoubleCheck.provider(DefaultNotificatorImpl_Factory.create(contextProvider));
    this.defaultNotificatorProvider = (Provider) defaultNotificatorImplProvider;
    this.alertNotificationsInteractorProvider = DoubleCheck.provider(AlertNotificationsInteractor_Factory.create(contextProvider, schedulerIoProvider, schedulerMainProvider, alertRepositoryProvider, sharedPreferencesProvider, defaultNotificatorProvider));
    this.discountRepositoryImplProvider = DoubleCheck.provider(DiscountRepositoryImpl_Factory.create(remoteConfigDataProviderProvider));
    this.discountRepositoryProvider = (Provider) discountRepositoryImplProvider;
    this.uiLeavedNotifierProvider = DoubleCheck.provider(UiLeavedNotifier_Factory.create());
    this.discountInteractorProvider = DoubleCheck.provider(DiscountModule_BindInteractorFactory.create(discountModule, mobileServicesInteractorProvider, discountRepositoryProvider, uiLeavedNotifierProvider, analyticsProvider, eulaManagerProvider, settingsStorageProvider));
    this.offlineDbTasksSchedulerProvider = DoubleCheck.provider(() -> new OfflineDbTasksScheduler(firebaseJobDispatcherProvider.get(), licenseManagerProvider.get()));
    this.cloudMessagingConfiguratorProvider = DoubleCheck.provider(AppModule_ProvideCloudMessagingConfiguratorFactory.create(appModule, contextProvider, eulaManagerProvider, mobileServicesInteractorProvider, coroutineDispatcherProvider));
    this.sensitiveDataConfiguratorProvider = DoubleCheck.provider(SensitiveDataConfigurator_Factory.create(contextProvider, eulaManagerProvider, analyticsProvider, cloudMessagingConfiguratorProvider));
    this.smsAntiPhishingEventsObserverProvider = DoubleCheck.provider(SmsAntiPhishingEventsObserver_Factory.create(contextProvider, analyticsProvider, smsAntiPhishingInteractorProvider, platformProvider, schedulerUiProvider, schedulerIoProvider));
    this.spammerConverterProvider = DoubleCheck.provider(SpammerConverter_Factory.create(settingsStorageProvider, sdkWrapperProvider));
    this.categoryV2ConverterProvider = DoubleCheck.provider((Provider) CategoryV2Converter_Factory.create(settingsStorageProvider));
    this.whoCallsServiceCallbackProvider = DoubleCheck.provider(WhoCallsServiceCallback_Factory.create(defaultNotificatorProvider, settingsStorageProvider, eulaManagerProvider, platformProvider, sdkWrapperProvider));
    this.callScreeningRepositoryImplProvider = DoubleCheck.provider(CallScreeningRepositoryImpl_Factory.create(platformProvider, settingsStorageProvider));
    this.callScreeningSettingsProvider = (Provider) callScreeningRepositoryImplProvider;
    this.roleCheckRepositoryProvider = DoubleCheck.provider(CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory.create(callScreeningModule, configProvider));
    this.roleCheckSchedulerImplProvider = DoubleCheck.provider(RoleCheckSchedulerImpl_Factory.create(firebaseJobDispatcherProvider));
    this.roleCheckSchedulerProvider = (Provider) roleCheckSchedulerImplProvider;
    this.callScreeningInteractorImplProvider = DoubleCheck.provider(CallScreeningInteractorImpl_Factory.create(callScreeningSettingsProvider, roleCheckRepositoryProvider, headUpNotificatorProvider, roleCheckSchedulerProvider, analyticsProvider, timeProviderProvider, phoneNumberFormatterProvider));
    this.callScreeningInteractorProvider = (Provider) callScreeningInteractorImplProvider;
    this.phoneNumberExtractorProvider = DoubleCheck.provider(PhoneNumberExtractor_Factory.create());
    this.phoneListenerImplProvider = DoubleCheck.provider(PhoneListenerImpl_Factory.create(sdkWrapperProvider, platformProvider, analyticsProvider, callScreeningInteractorProvider, phoneNumberExtractorProvider, timeProviderProvider));
    this.sdkComponentProvider = (Provider) phoneListenerImplProvider;
    this.simCountManagerImplProvider = DoubleCheck.provider(SimCountManagerImpl_Factory.create(contextProvider, sharedPreferencesProvider));
    this.simCountManagerProvider = (Provider) simCountManagerImplProvider;
    this.callFilterStatisticsCacheImplProvider = DoubleCheck.provider(CallFilterStatisticsCacheImpl_Factory.create());
    this.callFilterStatisticsCacheProvider = (Provider) callFilterStatisticsCacheImplProvider;
    this.callFilterStatisticsRepositoryProvider = DoubleCheck.provider(CallFilterStatisticsRepositoryImpl_Factory.create(sharedPreferencesProvider, simCountManagerProvider, configProvider, callFilterStatisticsCacheProvider, sdkWrapperProvider));
    this.recordStorageProvider = (Provider) callFilterStatisticsRepositoryProvider;
    this.callFilterStatisticsConverterImplProvider = DoubleCheck.provider(CallFilterStatisticsConverterImpl_Factory.create(localSpamRepositoryProvider, phoneInfoProviderProvider));
    this.callFilterStatisticsConverterProvider = (Provider) callFilterStatisticsConverterImplProvider;
    this.callFilterStatisticsInteractorProvider = DoubleCheck.provider(CallFilterStatisticsInteractorImpl_Factory.create(schedulerIoProvider, callLogRepositoryProvider, recordStorageProvider, permissionsRepositoryProvider, callFilterStatisticsConverterProvider, offlineDbRepositoryProvider, incomingCallsInteractorProvider));
    this.callBlockerSettingsProvider = (Provider) callFilterStatisticsInteractorProvider;
    this.releaseVersionProviderProvider = DoubleCheck.provider(ReleaseVersionProvider_Factory.create(configProvider));
    this.migrationRepositoryImplProvider = DoubleCheck.provider(MigrationRepositoryImpl_Factory.create(contextProvider, settingsStorageProvider, releaseVersionProviderProvider));
    this.retryStateProvider = (Provider) migrationRepositoryImplProvider;
    this.migrationInteractorImplProvider = DoubleCheck.provider(MigrationInteractorImpl_Factory.create(retryStateProvider, sdkWrapperProvider, settingsStorageProvider, configProvider, callScreeningInteractorProvider, incomingCallsInteractorProvider));
    this.migrationInteractorProvider = (Provider) migrationInteractorImplProvider;
    this.servicesStarterImplProvider = DoubleCheck.provider(ServicesStarterImpl_Factory.create(sdkWrapperProvider, eulaManagerProvider, defaultNotificatorProvider));
    this.servicesStarterProvider = DoubleCheck.provider(SdkModule_BindServicesStarterFactory.create(sdkModule, servicesStarterImplProvider));
    this.callStateListenerProvider = (Provider) phoneListenerImplProvider;
    this.antiPhishingListenerProvider = DoubleCheck.provider(SmsBindingsModule_SmsAntiPhishingListenerFactory.create(smsBindingsModule, smsAntiPhishingHandlerProvider));
    this.sdkInitializerProvider = DoubleCheck.provider(SdkInitializer_Factory.create(contextProvider, eulaManagerProvider, analyticsProvider, permissionsRepositoryProvider, spammerConverterProvider, categoryV2ConverterProvider, whoCallsServiceCallbackProvider, sdkComponentProvider, platformProvider, settingsStorageProvider, callBlockerSettingsProvider, migrationInteractorProvider, servicesStarterProvider, callStateListenerProvider, antiPhishingListenerProvider));
    this.userPropertiesSenderImplProvider = DoubleCheck.provider(UserPropertiesSenderImpl_Factory.create(contextProvider));
    this.userPropertySenderProvider = (Provider) userPropertiesSenderImplProvider;
    this.userPropertiesStatisticsImplProvider = DoubleCheck.provider(UserPropertiesStatisticsImpl_Factory.create(userPropertySenderProvider));
    this.userPropertiesTargetProvider = (Provider) userPropertiesStatisticsImplProvider;
    this.userPropertiesUpdaterProvider = DoubleCheck.provider(() -> new UserPropertiesUpdater(DoubleCheck.lazy(userPropertiesTargetProvider), settingsStorageProvider.get(), licenseManagerProvider.get(), localSpamRepositoryProvider.get(), eulaManagerProvider.get()));
    this.sharedPreferencesAliveCheckStorageProvider = DoubleCheck.provider(() -> new SharedPreferencesAliveCheckStorage(sdkInitializerProvider.get(), DoubleCheck.lazy(sharedPreferencesProvider)));
    this.aliveCheckRepositoryProvider = (Provider) sharedPreferencesAliveCheckStorageProvider;
    this.aliveCheckInteractorProvider = new DelegateFactory<>();
    this.aliveCheckSchedulerProvider = DoubleCheck.provider(() -> new AliveCheckScheduler(aliveCheckInteractorProvider));
    this.aliveCheckInteractorImplProvider = DoubleCheck.provider(AliveCheckInteractorImpl_Factory.create(aliveCheckRepositoryProvider, analyticsProvider, timeProviderProvider, aliveCheckSchedulerProvider));
    DelegateFactory.setDelegate(aliveCheckInteractorProvider, (Provider) aliveCheckInteractorImplProvider);
    this.analyticsSchedulerProvider = DoubleCheck.provider(() -> new AnalyticsScheduler(analyticsProvider.get(), sharedPreferencesProvider.get(), timeProviderProvider.get()));
    this.callDataSourceProvider = (Provider) phoneListenerImplProvider;
    this.popupCallInfoSourceProvider = DoubleCheck.provider(() -> new PopupCallInfoSource(offlineDbRepositoryProvider.get(), DoubleCheck.lazy(phoneNumberDataSourceProvider), schedulerIoProvider.get()));
    this.cloudInfoRepositoryProvider = (Provider) popupCallInfoSourceProvider;
    this.searcherProvider = DoubleCheck.provider(SdkDataSourcesModule_ProvideCategoriesDataSourceFactory.create(sdkDataSourcesModule, contextProvider, sdkWrapperProvider, gsonProvider));
    this.popupBlockingPolicyProvider = DoubleCheck.provider(BlockByCategoriesInteractorImpl_Factory.create(searcherProvider, incomingCallsInteractorProvider));
    this.incomingCallCategoryResolverProvider = (Provider) popupBlockingPolicyProvider;
    this.vibratorNotificatorProvider = DoubleCheck.provider(SpamCallsNotificatorImpl_Factory.create(contextProvider, platformProvider));
    this.popupDismissListenerProvider = (Provider) vibratorNotificatorProvider;
    this.popupInteractorImplProvider = DoubleCheck.provider(PopupInteractorImpl_Factory.create(callDataSourceProvider, cloudInfoRepositoryProvider, settingsStorageProvider, platformProvider, timeProviderProvider, callBlockerSettingsProvider, incomingCallsInteractorProvider, outgoingCallsSettingsInteractorProvider, incomingCallCategoryResolverProvider, analyticsProvider, popupDismissListenerProvider, phoneNumberFormatterProvider));
    this.popupInteractorProvider = (Provider) popupInteractorImplProvider;
    this.rateUsPopupPresenterProvider = DoubleCheck.provider(PopupRateUsInteractorImpl_Factory.create(rateUsInteractorProvider, rateUsStoreRaterProvider, mailRateProvider, schedulerMainProvider));
    this.popupInteractor2Provider = (Provider) rateUsPopupPresenterProvider;
    this.phoneLauncherProvider = DoubleCheck.provider(PhoneLauncher_Factory.create(contextProvider));
    this.phoneBookLauncherProvider = DoubleCheck.provider(PhoneBookLauncher_Factory.create(contextProvider));
    this.browserLauncherProvider = DoubleCheck.provider(BrowserLauncher_Factory.create(contextProvider));
    this.popupActionListenerProvider = DoubleCheck.provider(PopupActionListener_Factory.create(contextProvider, phoneLauncherProvider, phoneBookLauncherProvider, browserLauncherProvider, toastNotificatorProvider, popupInteractor2Provider, localSpamRepositoryProvider, analyticsProvider, callBlockerSettingsProvider));
    this.popupRuntimeCategoriesRepositoryImplProvider = DoubleCheck.provider(PopupRuntimeCategoriesRepositoryImpl_Factory.create(contextProvider));
    this.popupCategoryProviderProvider = (Provider) popupRuntimeCategoriesRepositoryImplProvider;
    this.popupCategoriesSourceProvider = DoubleCheck.provider((Provider) PopupCategoryProviderImpl_Factory.create(popupCategoryProviderProvider));
    this.popupNameProviderProvider = DoubleCheck.provider(PopupNameProvider_Factory.create());
    this.cloudInfoSourceProvider = DoubleCheck.provider((Provider) PopupContactRepositoryImpl_Factory.create(featureFlagsConfigProvider, remoteConfigDataProviderProvider, phoneNumberDataSourceProvider, contactInfoMapper2Provider, popupCategoriesSourceProvider, phoneNumberFormatterProvider, contextProvider, popupNameProviderProvider));
    this.popupCloudInfoInteractorProvider = DoubleCheck.provider(PopupContactInteractorImpl_Factory.create(cloudInfoSourceProvider, analyticsProvider, offlineDbRepositoryProvider, schedulerIoProvider));
    this.cloudInfoProviderProvider = (Provider) popupCloudInfoInteractorProvider;
    this.callInfoMapperProvider = DoubleCheck.provider(UiModelMapper_Factory.create(contextProvider, localeProviderProvider));
    this.firebaseTraceProviderProvider = DoubleCheck.provider(FirebasePerformanceWrapper_Factory.create());
    this.callsObserverImplProvider = DoubleCheck.provider(CallsObserverImpl_Factory.create(popupInteractor2Provider, popupInteractorProvider, cloudInfoProviderProvider, callInfoMapperProvider, aggressiveAdsBannerSourceProvider, firebaseTraceProviderProvider, numberInfoProviderProvider, schedulerMainProvider));
    this.callObserverProvider = DoubleCheck.provider(PopupModule_CallObserverFactory.create(popupModule, callsObserverImplProvider));
    this.popupPositionManagerImplProvider = DoubleCheck.provider(PopupPositionManagerImpl_Factory.create(sharedPreferencesProvider));
    this.popupPositionManagerProvider = (Provider) popupPositionManagerImplProvider;
    this.popupNotificationProvider = DoubleCheck.provider(PopupNotification_Factory.create(contextProvider, platformProvider, popupInteractor2Provider, popupActionListenerProvider, callObserverProvider, popupPositionManagerProvider, uiLeavedNotifierProvider, analyticsProvider, featureFlagsConfigProvider, remoteConfigDataProviderProvider, timeProviderProvider));
    this.remoteConfigUpdaterProvider = DoubleCheck.provider(RemoteConfigUpdater_Factory.create(remoteConfigDataProviderProvider, schedulerIoProvider));
    this.remoteConfigSchedulerProvider = DoubleCheck.provider(RemoteConfigScheduler_Factory.create(firebaseJobDispatcherProvider, configProvider));
    this.virtualNumbersExperimentWatcherProvider = DoubleCheck.provider(() -> new VirtualNumbersExperimentWatcher(remoteConfigDataProviderProvider.get(), newCommentInteractorProvider.get(), coroutineDispatcherProvider.get()));
    this.routerCiceroneProvider = DoubleCheck.provider(NavigationModule_ProviCiceroneFactory.create());
    this.desiredScreenHandlerProvider = (Provider) dynamicLinksActivationCodeStorageProvider;
    this.uriParserImplProvider = DoubleCheck.provider(UriParserImpl_Factory.create());
    this.uriParserProvider = (Provider) uriParserImplProvider;
    this.dynamicLinkScreenResolverProvider = DoubleCheck.provider(() -> new DynamicLinkScreenResolver(uriParserProvider.get()));
    this.desiredScreenDispatcherProvider = DoubleCheck.provider(() -> new DesiredScreenDispatcher(analyticsProvider.get()));
    this.dynamicLinksHandlerProvider = DoubleCheck.provider(() -> new DynamicLinksHandler(desiredScreenHandlerProvider.get(), dynamicLinkScreenResolverProvider.get(), desiredScreenDispatcherProvider.get()));
    this.dynamicLinksInteractorProvider = (Provider) dynamicLinksHandlerProvider;
    this.firebaseDynamicLinksUtilsProvider = DoubleCheck.provider(() -> new FirebaseDynamicLinksUtils(eulaManagerProvider.get()));
    this.whatsNewInfoRepositoryImplProvider = DoubleCheck.provider(WhatsNewInfoRepositoryImpl_Factory.create(customizationConfigProvider, sharedPreferencesProvider, contextProvider, releaseVersionProviderProvider));
    this.fullScreenBannersInteractorProvider = DoubleCheck.provider(() -> new FullScreenBannersInteractor(sharedPreferencesProvider.get()));
    this.cloudMessagingInteractorImplProvider = DoubleCheck.provider(CloudMessagingInteractorImpl_Factory.create(defaultNotificatorProvider, uriParserProvider, browserProvider));
    this.cloudMessagingInteractorProvider = (Provider) cloudMessagingInteractorImplProvider;
    this.frwGuardianProvider = DoubleCheck.provider(() -> new FrwGuardian(settingsStorageProvider.get(), eulaManagerProvider.get(), permissionsRepositoryProvider.get()));
    this.additionalPermissionsRequestorProvider = DoubleCheck.provider(AppModule_ProvideFlavorCheckerFactory.create(appModule, configProvider));
    this.incompatiblePackagesProviderImplProvider = DoubleCheck.provider(IncompatiblePackagesProviderImpl_Factory.create(contextProvider));
    this.incompatiblePackagesProviderProvider = (Provider) incompatiblePackagesProviderImplProvider;
    this.appManagerProvider = DoubleCheck.provider(() -> new AppManager(contextProvider.get()));
    this.incompatibleAppsInfoImplProvider = DoubleCheck.provider(IncompatibleAppsInfoImpl_Factory.create(incompatiblePackagesProviderProvider, appManagerProvider, configProvider));
    this.incompatibleAppsInfoProvider = (Provider) incompatibleAppsInfoImplProvider;
    this.schedulerComputationProvider = DoubleCheck.provider(SchedulersModule_ProvideComputationFactory.create());
    this.priceCutterProvider = DoubleCheck.provider(() -> new PriceCutter());
    this.offlineDbUpdateWorkerProvider = DoubleCheck.provider(OfflineDbUpdateWorker_Factory.create(contextProvider));
    this.offlineDbDeletionWorkerProvider = DoubleCheck.provider(OfflineDbDeletionWorker_Factory.create(offlineDbRepositoryProvider));
    this.roleCheckWorkerProvider = DoubleCheck.provider(RoleCheckWorker_Factory.create(callScreeningInteractorProvider));
    this.remoteConfigWorkerProvider = DoubleCheck.provider(RemoteConfigWorker_Factory.create());
    this.licenseUpdateWorkerProvider = DoubleCheck.provider(UnplannedLicenseUpdater_Factory.create(licenseManagerProvider));
    this.stringProviderJobWorkerMapProvider = MapProviderFactory.<String, JobWorker>builder(5).put(OfflineDbTasksScheduler.UPDATE_TAG, (Provider) offlineDbUpdateWorkerProvider).put(OfflineDbTasksScheduler.DELETE_TAG, (Provider) offlineDbDeletionWorkerProvider).put("core.worker.ACTION_CHECK_CALL_SCREENING_ROLE", (Provider) roleCheckWorkerProvider).put("core.worker.ACTION_UPDATE_REMOTE_CONFIG", (Provider) remoteConfigWorkerProvider).put(LicenseUpdateWorker.TAG, (Provider) licenseUpdateWorkerProvider).build();
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public SettingsComponent plusSettingsComponent() {
    return new SettingsComponentImpl();
  }

  @Override
  public void inject(WhoCallsApp instance) {
    WhoCallsApp_MembersInjector.injectMNotificationsInteractor(instance, DoubleCheck.lazy(alertNotificationsInteractorProvider));
    WhoCallsApp_MembersInjector.injectMAlertRepo(instance, DoubleCheck.lazy(alertRepositoryProvider));
    WhoCallsApp_MembersInjector.injectMDiscountInteractor(instance, DoubleCheck.lazy(discountInteractorProvider));
    WhoCallsApp_MembersInjector.injectMLicenseManager(instance, DoubleCheck.lazy(licenseManagerProvider));
    WhoCallsApp_MembersInjector.injectMOfflineDbTasksScheduler(instance, DoubleCheck.lazy(offlineDbTasksSchedulerProvider));
    WhoCallsApp_MembersInjector.injectMSensitiveDataConfigurator(instance, DoubleCheck.lazy(sensitiveDataConfiguratorProvider));
    WhoCallsApp_MembersInjector.injectMSmsAntiPhishingEventsObserver(instance, DoubleCheck.lazy(smsAntiPhishingEventsObserverProvider));
    WhoCallsApp_MembersInjector.injectMSmsAntiPhishingInteractor(instance, DoubleCheck.lazy(smsAntiPhishingInteractorProvider));
    WhoCallsApp_MembersInjector.injectMSdkInitializer(instance, DoubleCheck.lazy(sdkInitializerProvider));
    WhoCallsApp_MembersInjector.injectMUserPropertiesUpdater(instance, DoubleCheck.lazy(userPropertiesUpdaterProvider));
    WhoCallsApp_MembersInjector.injectMAliveCheckInteractor(instance, aliveCheckInteractorProvider.get());
    WhoCallsApp_MembersInjector.injectMAnalyticsScheduler(instance, analyticsSchedulerProvider.get());
    WhoCallsApp_MembersInjector.injectMLocalSpamRepository(instance, localSpamRepositoryProvider.get());
    WhoCallsApp_MembersInjector.injectMPopupInteractor(instance, popupInteractorProvider.get());
    WhoCallsApp_MembersInjector.injectMPopupNotification(instance, popupNotificationProvider.get());
    WhoCallsApp_MembersInjector.injectMRemoteConfigUpdater(instance, remoteConfigUpdaterProvider.get());
    WhoCallsApp_MembersInjector.injectMRemoteConfigScheduler(instance, remoteConfigSchedulerProvider.get());
    WhoCallsApp_MembersInjector.injectMSettingsStorage(instance, settingsStorageProvider.get());
    WhoCallsApp_MembersInjector.injectMVirtualNumbersExperimentWatcher(instance, virtualNumbersExperimentWatcherProvider.get());
  }

  @Override
  public ContactHistoryComponent plusContactHistoryComponent() {
    return new ContactHistoryComponentImpl();
  }

  @Override
  public ContactInfoComponent.Builder plusContactInfoComponent() {
    return new ContactInfoComponentBuilder();
  }

  @Override
  public ReferrerExtractionComponent plusReferrerComponent() {
    return new ReferrerExtractionComponentImpl();
  }

  @Override
  public void inject(ReferrerReceivingActivity instance) {
    ReferrerReceivingActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectCicerone(instance, routerCiceroneProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectDynamicLinksInteractor(instance, dynamicLinksInteractorProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectDynamicLinksUtils(instance, firebaseDynamicLinksUtilsProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectMainScheduler(instance, schedulerMainProvider.get());
    ReferrerReceivingActivity_MembersInjector.injectIoScheduler(instance, schedulerIoProvider.get());
  }

  @Override
  public MainComponent plusMainComponent(WhatsNewModule whatsNewModule, ActivityMigrationModule migrationModule) {
    return new MainComponentImpl(whatsNewModule, migrationModule);
  }

  @Override
  public NewSpamerComponent plusNewSpamerComponent() {
    return new NewSpamerComponentImpl();
  }

  @Override
  public void inject(PopupActivity instance) {
    PopupActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsConfigProvider.get());
    PopupActivity_MembersInjector.injectRemoteConfig(instance, remoteConfigDataProviderProvider.get());
    PopupActivity_MembersInjector.injectCallDataSource(instance, callDataSourceProvider.get());
    PopupActivity_MembersInjector.injectCallsObserver(instance, callObserverProvider.get());
    PopupActivity_MembersInjector.injectActionListener(instance, popupActionListenerProvider.get());
    PopupActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    PopupActivity_MembersInjector.injectPlatform(instance, platformProvider.get());
  }

  @Override
  public void inject(NewCommentActivity instance) {
    NewCommentActivity_MembersInjector.injectCicerone(instance, routerCiceroneProvider.get());
  }

  @Override
  public NewCommentViewComponent plusNewCommentViewComponent() {
    return new NewCommentViewComponentImpl();
  }

  @Override
  public void inject(PremiumModeReceiver instance) {
    PremiumModeReceiver_MembersInjector.injectSmsAntiPhishingInteractor(instance, smsAntiPhishingInteractorProvider.get());
  }

  @Override
  public LicenseExplanationComponent plusLicenseExplanationComponent() {
    return new LicenseExplanationComponentImpl();
  }

  @Override
  public Cicerone<Router> getNavigator() {
    return routerCiceroneProvider.get();
  }

  @Override
  public void inject(OnBootCompletedReceiver instance) {
    OnBootCompletedReceiver_MembersInjector.injectMAliveCheckInteractor(instance, aliveCheckInteractorProvider.get());
  }

  @Override
  public void inject(KashellService instance) {
    KashellService_MembersInjector.injectEulaManager(instance, eulaManagerProvider.get());
    KashellService_MembersInjector.injectLicenseManager(instance, licenseManagerProvider.get());
    KashellService_MembersInjector.injectConfig(instance, configProvider.get());
    KashellService_MembersInjector.injectSdkWrapper(instance, sdkWrapperProvider.get());
    KashellService_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    KashellService_MembersInjector.injectSdkInitializer(instance, sdkInitializerProvider.get());
    KashellService_MembersInjector.injectOfflineDbRepository(instance, offlineDbRepositoryProvider.get());
    KashellService_MembersInjector.injectExecutionScheduler(instance, schedulerIoProvider.get());
  }

  @Override
  public void inject(WhoCallsActivityLifecycleCallbacks instance) {
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMSettingsStorage(instance, settingsStorageProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMSdkWrapper(instance, sdkWrapperProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMObserver(instance, runtimePermissionsObserverProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMRepo(instance, permissionsRepositoryProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMAdditionalPermissionsRequestor(instance, additionalPermissionsRequestorProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMSdkInitializer(instance, sdkInitializerProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMAnalytics(instance, analyticsProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMUiLeavedNotifier(instance, uiLeavedNotifierProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMCloudMessagingConfigurator(instance, cloudMessagingConfiguratorProvider.get());
    WhoCallsActivityLifecycleCallbacks_MembersInjector.injectMIo(instance, schedulerIoProvider.get());
  }

  @Override
  public PermissionsComponent plusPermissionsComponent(PermissionsActivityModule permissionsActivityModule) {
    return new PermissionsComponentImpl(permissionsActivityModule);
  }

  @Override
  public void inject(FeatureFlagsFragment instance) {
    FeatureFlagsFragment_MembersInjector.injectFeatureFlagsRepository(instance, featureFlagsRepositoryProvider.get());
    FeatureFlagsFragment_MembersInjector.injectMobileServicesInteractor(instance, mobileServicesInteractorProvider.get());
    FeatureFlagsFragment_MembersInjector.injectDebugOptions(instance, debugOptionsProvider.get());
    FeatureFlagsFragment_MembersInjector.injectLicenseManager(instance, licenseManagerProvider.get());
  }

  @Override
  public MainSettingsComponent plusMainSettingsComponent() {
    return new MainSettingsComponentImpl();
  }

  @Override
  public RemoteConfigDataProvider getRemoteConfigDataProvider() {
    return remoteConfigDataProviderProvider.get();
  }

  @Override
  public FeatureFlagsConfig getFeatureFlagsConfig() {
    return featureFlagsConfigProvider.get();
  }

  @Override
  public FrwScreensComponent plusFrwScreensComponent(FrwScreensModule frwScreensModule) {
    return new FrwScreensComponentImpl(frwScreensModule);
  }

  @Override
  public void inject(OfflineDbUpdateService instance) {
    OfflineDbUpdateService_MembersInjector.injectMRepository(instance, offlineDbRepositoryProvider.get());
    OfflineDbUpdateService_MembersInjector.injectMNotificator(instance, defaultNotificatorProvider.get());
  }

  @Override
  public AdViewsComponent plusAdViewsComponent() {
    return new AdViewsComponentImpl();
  }

  @Override
  public CloudMessagingInteractor getCloudMessagingInteractor() {
    return cloudMessagingInteractorProvider.get();
  }

  @Override
  public DynamicLinksInteractor getDynamicLinksInteractor() {
    return dynamicLinksInteractorProvider.get();
  }

  @Override
  public void inject(OnUpgradeReceiver instance) {
    OnUpgradeReceiver_MembersInjector.injectRateUsInteractor(instance, rateUsInteractorProvider.get());
    OnUpgradeReceiver_MembersInjector.injectFullscreenBannersInteractor(instance, fullScreenBannersInteractorProvider.get());
  }

  @Override
  public void inject(WorkerService instance) {
    WorkerService_MembersInjector.injectMWorkerMap(instance, stringProviderJobWorkerMapProvider.get());
  }

  @Override
  public FullScreenBannersViewComponent plusFullScreenBannersViewComponent() {
    return new FullScreenBannersViewComponentImpl();
  }

  @Override
  public CallLogComponent createCallLogComponent(CallLogModule module) {
    return new CallLogComponentImpl(module);
  }

  @Override
  public void inject(RateUsActivity instance) {
    instance.viewModelFactory = viewModelProviderFactoryProvider.get();
  }

  @Override
  public SpamListComponent provideSpamListComponent() {
    return new SpamListComponentImpl();
  }

  @Override
  public CheckingNumberComponent provideCheckingNumberComponent() {
    return new CheckingNumberComponentImpl();
  }

  private final class SettingsComponentImpl implements SettingsComponent {

    private SettingsComponentImpl() {
    }

    @Override
    public void inject(AboutFragment instance) {
      AboutFragment_MembersInjector.injectVmFactory(instance, viewModelProviderFactoryProvider.get());
      AboutFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      AboutFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }

    @Override
    public void inject(LoggingSettingsFragment instance) {
      LoggingSettingsFragment_MembersInjector.injectNotificator(instance, toastNotificatorProvider.get());
      LoggingSettingsFragment_MembersInjector.injectVmFactory(instance, viewModelProviderFactoryProvider.get());
    }

    @Override
    public void inject(IncomingCallsSettingsFragment instance) {
      instance.viewModelFactory = viewModelProviderFactoryProvider.get();
    }

    @Override
    public void inject(OutgoingCallsSettingsFragment instance) {
      OutgoingCallsSettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }

    @Override
    public void inject(LicenseInfoFragment instance) {
      LicenseInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
      LicenseInfoFragment_MembersInjector.injectNotificator(instance, toastNotificatorProvider.get());
      LicenseInfoFragment_MembersInjector.injectConfig(instance, configProvider.get());
      LicenseInfoFragment_MembersInjector.injectBrowser(instance, browserProvider.get());
      LicenseInfoFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }

    @Override
    public void inject(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectMRouter(instance, router2Provider.get());
      SettingsActivity_MembersInjector.injectMAnalytics(instance, analyticsProvider.get());
    }

    @Override
    public LicenseInfoComponent createLicenseInfoComponent() {
      return new LicenseInfoComponentImpl();
    }

    @Override
    public ExplanationComponentImpl createExplanationComponent() {
      return new ExplanationComponentImplImpl();
    }

    @Override
    public SmsAntiPhishingPermissionsComponent createSmsAntiPhishingPermissionsComponent(PermissionCheckerModule permissionCheckerModule) {
      return new SmsAntiPhishingPermissionsComponentImpl(permissionCheckerModule);
    }

    @Override
    public SmsAntiPhishingSettingsComponent createSmsAntiPhishingSettingsComponent() {
      return new SmsAntiPhishingSettingsComponentImpl();
    }

    @Override
    public SmsAntiPhishingExplanationComponent createSmsAntiPhishingExplanationComponent() {
      return new SmsAntiPhishingExplanationComponentImpl();
    }

    @Override
    public AgreementListAboutComponent createAgreementListAboutComponent(AgreementListAboutModule agreementListAboutModule) {
      return new AgreementListAboutComponentImpl(agreementListAboutModule);
    }

    private final class LicenseInfoComponentImpl implements LicenseInfoComponent {

      private LicenseInfoComponentImpl() {
      }

      @Override
      public void inject(LicenseInfoFragment instance) {
        LicenseInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
        LicenseInfoFragment_MembersInjector.injectNotificator(instance, toastNotificatorProvider.get());
        LicenseInfoFragment_MembersInjector.injectConfig(instance, configProvider.get());
        LicenseInfoFragment_MembersInjector.injectBrowser(instance, browserProvider.get());
        LicenseInfoFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
      }
    }

    private final class ExplanationComponentImplImpl implements ExplanationComponentImpl {
      private Provider<ExplanationLayoutProvider> explanationLayoutProviderProvider;
      private Provider<Mode> modeProvider;

      private ExplanationComponentImplImpl() {
        this.explanationLayoutProviderProvider = () -> new PermissionsExplanationLayoutProvider();
        this.modeProvider = new ExplanationModule_ProvideModeFactory();
      }

      @Override
      public void inject(PermissionExplanationFragment instance) {
        PermissionExplanationFragment_MembersInjector.injectLayoutProvider(instance, explanationLayoutProviderProvider.get());
        PermissionExplanationFragment_MembersInjector.injectMode(instance, modeProvider.get());
        PermissionExplanationFragment_MembersInjector.injectNotificator(instance, headUpNotificatorProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
        PermissionExplanationFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
      }
    }

    private final class SmsAntiPhishingPermissionsComponentImpl implements SmsAntiPhishingPermissionsComponent {
      private final PermissionCheckerModule permissionCheckerModule;
      private Provider<PermissionChecker> permissionCheckerProvider;
      private Provider<CallLogViewModel> callLogViewModelProvider;
      private Provider<SmsAntiPhishingPermissionsViewModel> smsAntiPhishingPermissionsViewModelProvider;
      private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap2Provider;
      private Provider<ViewModelFactory> viewModelFactory2Provider;
      private Provider<ViewModelProvider.Factory> viewModelProviderFactory2Provider;

      private SmsAntiPhishingPermissionsComponentImpl(PermissionCheckerModule permissionCheckerModule) {
        this.permissionCheckerModule = permissionCheckerModule;
        this.permissionCheckerProvider = DoubleCheck.provider(PermissionCheckerModule_PermissionCheckerFactory.create(permissionCheckerModule, permissionsRepositoryProvider));
        this.callLogViewModelProvider = CallLogViewModel_Factory.create(callLogInteractorProvider, unitEventSourceTimezoneProvider, permissionCheckerProvider, permissionListRepositoryProvider, permissionsRepositoryProvider, analyticsProvider, schedulerUiProvider, schedulerIoProvider, routerProvider, aggressiveAdsBannerSourceProvider);
        this.smsAntiPhishingPermissionsViewModelProvider = SmsAntiPhishingPermissionsViewModel_Factory.create(permissionCheckerProvider, router2Provider, analyticsProvider);
        this.viewModelMap2Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27)
                .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
                .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
                .put(CallLogViewModel.class, (Provider) callLogViewModelProvider)
                .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
                .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
                .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
                .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
                .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
                .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
                .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
                .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
                .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
                .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
                .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
                .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
                .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
                .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
                .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
                .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
                .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
                .put(SmsAntiPhishingPermissionsViewModel.class, (Provider) smsAntiPhishingPermissionsViewModelProvider)
                .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
                .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
                .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
                .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
                .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
        this.viewModelFactory2Provider = () -> new ViewModelFactory(viewModelMap2Provider.get());
        this.viewModelProviderFactory2Provider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactory2Provider));
      }

      @Override
      public void inject(SmsAntiPhishingPermissionsFragment instance) {
        SmsAntiPhishingPermissionsFragment_MembersInjector.injectVmFactory(instance, viewModelProviderFactory2Provider.get());
      }
    }

    private final class SmsAntiPhishingSettingsComponentImpl implements SmsAntiPhishingSettingsComponent {

      private SmsAntiPhishingSettingsComponentImpl() {
      }

      @Override
      public void inject(SmsAntiPhishingSettingsFragment instance) {
        SmsAntiPhishingSettingsFragment_MembersInjector.injectVmFactory(instance, viewModelProviderFactoryProvider.get());
      }
    }

    private final class SmsAntiPhishingExplanationComponentImpl implements SmsAntiPhishingExplanationComponent {

      private SmsAntiPhishingExplanationComponentImpl() {
      }

      @Override
      public void inject(SmsAntiPhishingExplanationFragment instance) {
        SmsAntiPhishingExplanationFragment_MembersInjector.injectVmFactory(instance, viewModelProviderFactoryProvider.get());
      }
    }

    private final class AgreementListAboutComponentImpl implements AgreementListAboutComponent {
      private final AgreementListAboutModule agreementListAboutModule;
      private Provider<AppCompatActivity> appCompatActivityProvider;
      private Provider<GoogleBillingDataSource> googleBillingDataSourceProvider;
      private Provider<BillingClientWrapper> billingClientWrapperProvider;
      private Provider<GoogleBillingInteractor> googleBillingInteractorProvider;
      private Provider<BillingInteractorImpl> billingInteractorImplProvider;
      private Provider<StoreConnector> storeConnectorProvider;
      private Provider<PurchaseInteractorImpl> purchaseInteractorImplProvider;
      private Provider<PurchaseRepository> purchaseRepositoryProvider;
      private Provider<AgreementListAboutViewModel> agreementListAboutViewModelProvider;
      private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap3Provider;
      private Provider<ViewModelFactory> viewModelFactory3Provider;
      private Provider<ViewModelProvider.Factory> viewModelProviderFactory3Provider;

      private AgreementListAboutComponentImpl(AgreementListAboutModule agreementListAboutModule) {
        this.agreementListAboutModule = agreementListAboutModule;
        this.appCompatActivityProvider = DoubleCheck.provider(AgreementListAboutModule_ProvideActivityFactory.create(agreementListAboutModule));
        this.googleBillingDataSourceProvider = DoubleCheck.provider(GoogleRepositoryImpl_Factory.create(appCompatActivityProvider, purchaseUpdatesListenerProvider));
        this.billingClientWrapperProvider = (Provider) googleBillingDataSourceProvider;
        this.googleBillingInteractorProvider = DoubleCheck.provider(GoogleBillingInteractor_Factory.create(billingClientWrapperProvider, purchaseUpdatesListenerProvider));
        this.billingInteractorImplProvider = DoubleCheck.provider(BillingInteractorImpl_Factory.create(mobileServicesInteractorProvider, googleBillingInteractorProvider, huaweiBillingInteractorProvider, licenseManagerProvider));
        this.storeConnectorProvider = (Provider) billingInteractorImplProvider;
        this.purchaseInteractorImplProvider = DoubleCheck.provider(PurchaseInteractorImpl_Factory.create(storeConnectorProvider, licenseManagerProvider, analyticsProvider, billingResponseCodesProvider, settingsStorageProvider));
        this.purchaseRepositoryProvider = DoubleCheck.provider(PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory.create(purchaseModule, purchaseInteractorImplProvider));
        this.agreementListAboutViewModelProvider = AgreementListAboutViewModel_Factory.create(router2Provider, browserProvider, configProvider, purchaseRepositoryProvider, redirectUrlProviderProvider);
        this.viewModelMap3Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(26)
                .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
                .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
                .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
                .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
                .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
                .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
                .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
                .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
                .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
                .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
                .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
                .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
                .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
                .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
                .put(AgreementListAboutViewModel.class, (Provider) agreementListAboutViewModelProvider)
                .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
                .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
                .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
                .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
                .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
                .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
                .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
                .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
                .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
                .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
                .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
        this.viewModelFactory3Provider = () -> new ViewModelFactory(viewModelMap3Provider.get());
        this.viewModelProviderFactory3Provider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactory3Provider));
      }

      @Override
      public void inject(AgreementListAboutFragment instance) {
        AgreementListAboutFragment_MembersInjector.injectMViewModelFactory(instance, viewModelProviderFactory3Provider.get());
        AgreementListAboutFragment_MembersInjector.injectMFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
      }
    }
  }

  private final class ContactHistoryComponentImpl implements ContactHistoryComponent {

    private ContactHistoryComponentImpl() {
    }

    @Override
    public void inject(ContactHistoryFragment instance) {
      ContactHistoryFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }
  }

  private final class ContactInfoComponentImpl implements ContactInfoComponent {
    private Provider<Activity> activityProvider;
    private Provider<AppLauncher> appLauncherProvider;

    private ContactInfoComponentImpl(Activity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.appLauncherProvider = DoubleCheck.provider(() -> new AppLauncher(activityProvider.get()));
    }

    @Override
    public void inject(ContactInfoFragment instance) {
      ContactInfoFragment_MembersInjector.injectAppLauncher(instance, appLauncherProvider.get());
      ContactInfoFragment_MembersInjector.injectBrowserLauncher(instance, browserLauncherProvider.get());
      ContactInfoFragment_MembersInjector.injectPhoneBookLauncher(instance, phoneBookLauncherProvider.get());
      ContactInfoFragment_MembersInjector.injectPhoneLauncher(instance, phoneLauncherProvider.get());
      ContactInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }
  }

  private final class ContactInfoComponentBuilder implements ContactInfoComponent.Builder {
    private Activity activity;

    @Override
    public ContactInfoComponent.Builder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContactInfoComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ContactInfoComponentImpl(activity);
    }
  }

  private final class ReferrerExtractionComponentImpl implements ReferrerExtractionComponent {

    private ReferrerExtractionComponentImpl() {
    }

    @Override
    public void inject(InstallReferrerReceiver instance) {
      instance.dynamicLinksActivationCodeStorage = dynamicLinksActivationCodeStorageProvider.get();
      instance.referrerExtractor = referrerExtractorProvider.get();
    }

    @Override
    public ReferrerActivationComponent plusActivationComponent(ReferrerActivityModule activityModule, ReferrerActivationProviderModule providerModule) {
      return new ReferrerActivationComponentImpl(activityModule, providerModule);
    }

    private final class ReferrerActivationComponentImpl implements ReferrerActivationComponent {
      private final ReferrerActivityModule activityModule;
      private final ReferrerActivationProviderModule providerModule;

      private ReferrerActivationComponentImpl(ReferrerActivityModule activityModule, ReferrerActivationProviderModule providerModule) {
        this.activityModule = activityModule;
        this.providerModule = providerModule;
      }

      @Override
      public void inject(ReferrerActivationFragment instance) {
        ReferrerActivationFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactoryProvider.get());
        ReferrerActivationFragment_MembersInjector.injectNetworkStateManager(instance, networkStateManagerProvider.get());
      }
    }
  }

  private final class MainComponentImpl implements MainComponent {
    private final WhatsNewModule whatsNewModule;
    private final ActivityMigrationModule migrationModule;
    private Provider<PermissionChecker> permissionChecker2Provider;
    private Provider<CallLogViewModel> callLogViewModel2Provider;
    private Provider<AppCompatActivity> appCompatActivity2Provider;
    private Provider<WhatsNewInfoRepository> whatsNewInfoRepositoryProvider;
    private Provider<RegionOfPhoneCallsFeature> regionOfPhoneCallsFeatureProvider;
    private Provider<WhatsNewFeature> whatsNewFeatureRegionOfPhoneCallsProvider;
    private Provider<WhatsNewFeature> whatsNewFeatureYearlySubscriptionProvider;
    private Provider<WhatsNewFeature> whatsNewFeatureSmsAntiPhishingProvider;
    private Provider<WhatsNewFeature> whatsNewFeatureOutgoingCallsProvider;
    private Provider<WhatsNewFeature> whatsNewFeatureBlockByCategoryProvider;
    private Provider<Set<WhatsNewFeature>> whatsNewFeatureSetProvider;
    private Provider<WhatsNewWidgetWrapperImpl> whatsNewWidgetWrapperImplProvider;
    private Provider<WhatsNewWidgetWrapper> whatsNewWidgetWrapperProvider;
    private Provider<CommonEulaNotification> commonEulaNotificationProvider;
    private Provider<OutgoingCallsPermissionMigration> outgoingCallsPermissionMigrationProvider;
    private Provider<Migration> migrationProvider;
    private Provider<Set<Migration>> migrationSetProvider;
    private Provider<InAppMigrationsInteractorImpl> inAppMigrationsInteractorImplProvider;
    private Provider<InAppMigrationsInteractor> inAppMigrationsInteractorProvider;
    private Provider<MainViewModel> mainViewModelProvider;
    private Provider<GoogleBillingDataSource> googleBillingDataSource2Provider;
    private Provider<BillingClientWrapper> billingClientWrapper2Provider;
    private Provider<GoogleBillingInteractor> googleBillingInteractor2Provider;
    private Provider<BillingInteractorImpl> billingInteractorImpl2Provider;
    private Provider<StoreConnector> storeConnector2Provider;
    private Provider<PurchaseInteractorImpl> purchaseInteractorImpl2Provider;
    private Provider<PurchaseRepository> purchaseRepository2Provider;
    private Provider<AgreementListAboutViewModel> agreementListAboutViewModel2Provider;
    private Provider<SmsAntiPhishingPermissionsViewModel> smsAntiPhishingPermissionsViewModel2Provider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap4Provider;
    private Provider<ViewModelFactory> viewModelFactory4Provider;

    private MainComponentImpl(WhatsNewModule whatsNewModule, ActivityMigrationModule migrationModule) {
      this.whatsNewModule = whatsNewModule;
      this.migrationModule = migrationModule;
      this.permissionChecker2Provider = DoubleCheck.provider(ActivityMigrationModule_ProvidePermissionsCheckerFactory.create(migrationModule, permissionsRepositoryProvider));
      this.callLogViewModel2Provider = CallLogViewModel_Factory.create(callLogInteractorProvider, unitEventSourceTimezoneProvider, permissionChecker2Provider, permissionListRepositoryProvider, permissionsRepositoryProvider, analyticsProvider, schedulerUiProvider, schedulerIoProvider, routerProvider, aggressiveAdsBannerSourceProvider);
      this.appCompatActivity2Provider = DoubleCheck.provider(WhatsNewModule_BindActivityFactory.create(whatsNewModule));
      this.whatsNewInfoRepositoryProvider = DoubleCheck.provider(WhatsNewModule_ProvideDataFactory.create(whatsNewModule, whatsNewInfoRepositoryImplProvider));
      this.regionOfPhoneCallsFeatureProvider = DoubleCheck.provider(RegionOfPhoneCallsFeature_Factory.create(whatsNewInfoRepositoryProvider, appCompatActivity2Provider, featureFlagsConfigProvider, remoteConfigDataProviderProvider));
      this.whatsNewFeatureRegionOfPhoneCallsProvider = DoubleCheck.provider(WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory.create(whatsNewModule, regionOfPhoneCallsFeatureProvider));
      this.whatsNewFeatureYearlySubscriptionProvider = DoubleCheck.provider(WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory.create(whatsNewModule, regionOfPhoneCallsFeatureProvider));
      this.whatsNewFeatureSmsAntiPhishingProvider = DoubleCheck.provider(WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory.create(whatsNewModule, regionOfPhoneCallsFeatureProvider));
      this.whatsNewFeatureOutgoingCallsProvider = DoubleCheck.provider(WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory.create(whatsNewModule, regionOfPhoneCallsFeatureProvider));
      this.whatsNewFeatureBlockByCategoryProvider = DoubleCheck.provider(WhatsNewModule_ProvideRegionOfPhoneCallsFeatureFactory.create(whatsNewModule, regionOfPhoneCallsFeatureProvider));
      this.whatsNewFeatureSetProvider = SetFactory.<WhatsNewFeature>builder(5, 0).addProvider(whatsNewFeatureRegionOfPhoneCallsProvider).addProvider(whatsNewFeatureYearlySubscriptionProvider).addProvider(whatsNewFeatureSmsAntiPhishingProvider).addProvider(whatsNewFeatureOutgoingCallsProvider).addProvider(whatsNewFeatureBlockByCategoryProvider).build();
      this.whatsNewWidgetWrapperImplProvider = DoubleCheck.provider(WhatsNewWidgetWrapperImpl_Factory.create(appCompatActivity2Provider, whatsNewFeatureSetProvider));
      this.whatsNewWidgetWrapperProvider = DoubleCheck.provider(WhatsNewModule_ProvideWhatsNewProviderFactory.create(whatsNewModule, whatsNewWidgetWrapperImplProvider));
      this.commonEulaNotificationProvider = DoubleCheck.provider(CommonEulaNotification_Factory.create(appCompatActivity2Provider));
      this.outgoingCallsPermissionMigrationProvider = DoubleCheck.provider(OutgoingCallsPermissionMigration_Factory.create(permissionChecker2Provider, permissionsRepositoryProvider));
      this.migrationProvider = DoubleCheck.provider(ActivityMigrationModule_ProvideOutgoingCallsPermissionMigrationFactory.create(migrationModule, outgoingCallsPermissionMigrationProvider));
      this.migrationSetProvider = SetFactory.<Migration>builder(1, 0).addProvider(migrationProvider).build();
      this.inAppMigrationsInteractorImplProvider = DoubleCheck.provider(InAppMigrationsInteractorImpl_Factory.create(migrationSetProvider, retryStateProvider, releaseVersionProviderProvider));
      this.inAppMigrationsInteractorProvider = DoubleCheck.provider(ActivityMigrationModule_ProvideInteractorFactory.create(migrationModule, inAppMigrationsInteractorImplProvider));
      this.mainViewModelProvider = MainViewModel_Factory.create(whatsNewWidgetWrapperProvider, eulaManagerProvider, commonEulaNotificationProvider, browserProvider, toastNotificatorProvider, fullScreenBannersInteractorProvider, routerProvider, aliveCheckInteractorProvider, detectionStatisticsInteractorProvider, inAppMigrationsInteractorProvider);
      this.googleBillingDataSource2Provider = DoubleCheck.provider(GoogleRepositoryImpl_Factory.create(appCompatActivity2Provider, purchaseUpdatesListenerProvider));
      this.billingClientWrapper2Provider = (Provider) googleBillingDataSource2Provider;
      this.googleBillingInteractor2Provider = DoubleCheck.provider(GoogleBillingInteractor_Factory.create(billingClientWrapper2Provider, purchaseUpdatesListenerProvider));
      this.billingInteractorImpl2Provider = DoubleCheck.provider(BillingInteractorImpl_Factory.create(mobileServicesInteractorProvider, googleBillingInteractor2Provider, huaweiBillingInteractorProvider, licenseManagerProvider));
      this.storeConnector2Provider = (Provider) billingInteractorImpl2Provider;
      this.purchaseInteractorImpl2Provider = DoubleCheck.provider(PurchaseInteractorImpl_Factory.create(storeConnector2Provider, licenseManagerProvider, analyticsProvider, billingResponseCodesProvider, settingsStorageProvider));
      this.purchaseRepository2Provider = DoubleCheck.provider(PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory.create(purchaseModule, purchaseInteractorImpl2Provider));
      this.agreementListAboutViewModel2Provider = AgreementListAboutViewModel_Factory.create(router2Provider, browserProvider, configProvider, purchaseRepository2Provider, redirectUrlProviderProvider);
      this.smsAntiPhishingPermissionsViewModel2Provider = SmsAntiPhishingPermissionsViewModel_Factory.create(permissionChecker2Provider, router2Provider, analyticsProvider);
      this.viewModelMap4Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(29)
              .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
              .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
              .put(CallLogViewModel.class, (Provider) callLogViewModel2Provider)
              .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
              .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
              .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
              .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
              .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
              .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
              .put(MainViewModel.class, (Provider) mainViewModelProvider)
              .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
              .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
              .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
              .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
              .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
              .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
              .put(AgreementListAboutViewModel.class, (Provider) agreementListAboutViewModel2Provider)
              .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
              .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
              .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
              .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
              .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
              .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
              .put(SmsAntiPhishingPermissionsViewModel.class, (Provider) smsAntiPhishingPermissionsViewModel2Provider)
              .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
              .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
              .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
              .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
              .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
      this.viewModelFactory4Provider = () -> new ViewModelFactory(viewModelMap4Provider.get());
    }

    @Override
    public ViewModelFactory getFactory() {
      return viewModelFactory4Provider.get();
    }

    @Override
    public Cicerone<Router> getCicerone() {
      return routerCiceroneProvider.get();
    }

    @Override
    public Analytics getAnalytics() {
      return analyticsProvider.get();
    }

    @Override
    public FeatureFlagsConfig getFeatureFlagsConfig() {
      return featureFlagsConfigProvider.get();
    }

    @Override
    public CloudMessagingInteractor getCloudMessagingInteractor() {
      return cloudMessagingInteractorProvider.get();
    }

    @Override
    public DynamicLinksInteractor getDynamicLinksInteractor() {
      return dynamicLinksInteractorProvider.get();
    }

    @Override
    public DynamicLinksActivationCodeStorage getDynamicLinksActivationCodeStorage() {
      return dynamicLinksActivationCodeStorageProvider.get();
    }

    @Override
    public FirebaseDynamicLinksUtils getFirebaseDynamicLinksUtils() {
      return firebaseDynamicLinksUtilsProvider.get();
    }

    @Override
    public RemoteConfigUpdater getRemoteConfigUpdater() {
      return remoteConfigUpdaterProvider.get();
    }

    @Override
    public WhatsNewWidgetWrapper getWhatsNewWidgetWrapper() {
      return whatsNewWidgetWrapperProvider.get();
    }

    @Override
    public SmsAntiPhishingEventsObserver getSmsAntiPhishingEventsObserver() {
      return smsAntiPhishingEventsObserverProvider.get();
    }

    @Override
    public FrwGuardian getFrwGuardian() {
      return frwGuardianProvider.get();
    }

    @Override
    public void inject(DetectionStatisticsFragment instance) {
      DetectionStatisticsFragment_MembersInjector.injectFactory(instance, viewModelFactory4Provider.get());
    }
  }

  private final class NewSpamerComponentImpl implements NewSpamerComponent {

    private NewSpamerComponentImpl() {
    }

    @Override
    public void inject(NewSpamerActivity instance) {
      NewSpamerActivity_MembersInjector.injectRouter(instance, router2Provider.get());
    }

    @Override
    public void inject(SpamerFragment instance) {
      SpamerFragment_MembersInjector.injectMPlatform(instance, platformProvider.get());
      SpamerFragment_MembersInjector.injectMViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }

    @Override
    public void inject(CategoriesFragment instance) {
      CategoriesFragment_MembersInjector.injectMViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }
  }

  private final class NewCommentViewComponentImpl implements NewCommentViewComponent {

    private NewCommentViewComponentImpl() {
    }

    @Override
    public void inject(NewCommentFragment instance) {
      NewCommentFragment_MembersInjector.injectLocaleProvider(instance, localeProviderProvider.get());
      NewCommentFragment_MembersInjector.injectVmFactory(instance, viewModelFactoryProvider.get());
    }
  }

  private final class LicenseExplanationComponentImpl implements LicenseExplanationComponent {

    private LicenseExplanationComponentImpl() {
    }

    @Override
    public void inject(LicenseExplanationFragment instance) {
      LicenseExplanationFragment_MembersInjector.injectBrowser(instance, browserProvider.get());
    }
  }

  private final class PermissionsComponentImpl implements PermissionsComponent {
    private final PermissionsActivityModule permissionsActivityModule;
    private Provider<AppCompatActivity> appCompatActivity3Provider;
    private Provider<GoogleBillingDataSource> googleBillingDataSource3Provider;
    private Provider<BillingClientWrapper> billingClientWrapper3Provider;
    private Provider<GoogleBillingInteractor> googleBillingInteractor3Provider;
    private Provider<BillingInteractorImpl> billingInteractorImpl3Provider;
    private Provider<StoreConnector> storeConnector3Provider;
    private Provider<PurchaseInteractorImpl> purchaseInteractorImpl3Provider;
    private Provider<PurchaseRepository> purchaseRepository3Provider;
    private Provider<AgreementListAboutViewModel> agreementListAboutViewModel3Provider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap5Provider;
    private Provider<ViewModelFactory> viewModelFactory5Provider;
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory4Provider;
    private Provider<FrwRouter> frwRouterProvider;
    private Provider<ScreenRouter> screenRouterProvider;

    private PermissionsComponentImpl(PermissionsActivityModule permissionsActivityModule) {
      this.permissionsActivityModule = permissionsActivityModule;
      this.appCompatActivity3Provider = DoubleCheck.provider(PermissionsActivityModule_BindActivityFactory.create(permissionsActivityModule));
      this.googleBillingDataSource3Provider = DoubleCheck.provider(GoogleRepositoryImpl_Factory.create(appCompatActivity3Provider, purchaseUpdatesListenerProvider));
      this.billingClientWrapper3Provider = (Provider) googleBillingDataSource3Provider;
      this.googleBillingInteractor3Provider = DoubleCheck.provider(GoogleBillingInteractor_Factory.create(billingClientWrapper3Provider, purchaseUpdatesListenerProvider));
      this.billingInteractorImpl3Provider = DoubleCheck.provider(BillingInteractorImpl_Factory.create(mobileServicesInteractorProvider, googleBillingInteractor3Provider, huaweiBillingInteractorProvider, licenseManagerProvider));
      this.storeConnector3Provider = (Provider) billingInteractorImpl3Provider;
      this.purchaseInteractorImpl3Provider = DoubleCheck.provider(PurchaseInteractorImpl_Factory.create(storeConnector3Provider, licenseManagerProvider, analyticsProvider, billingResponseCodesProvider, settingsStorageProvider));
      this.purchaseRepository3Provider = DoubleCheck.provider(PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory.create(purchaseModule, purchaseInteractorImpl3Provider));
      this.agreementListAboutViewModel3Provider = AgreementListAboutViewModel_Factory.create(router2Provider, browserProvider, configProvider, purchaseRepository3Provider, redirectUrlProviderProvider);
      this.viewModelMap5Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(26)
              .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
              .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
              .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
              .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
              .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
              .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
              .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
              .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
              .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
              .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
              .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
              .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
              .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
              .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
              .put(AgreementListAboutViewModel.class, (Provider) agreementListAboutViewModel3Provider)
              .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
              .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
              .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
              .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
              .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
              .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
              .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
              .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
              .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
              .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
              .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
      this.viewModelFactory5Provider = () -> new ViewModelFactory(viewModelMap5Provider.get());
      this.viewModelProviderFactory4Provider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactory5Provider));
      this.frwRouterProvider = DoubleCheck.provider(FrwRouter_Factory.create(appCompatActivity3Provider, platformProvider, configProvider));
      this.screenRouterProvider = (Provider) frwRouterProvider;
    }

    @Override
    public void inject(PermissionsFragment instance) {
      PermissionsFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory4Provider.get());
    }

    @Override
    public void inject(IncomingCallPermissionFragment instance) {
      IncomingCallPermissionFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory4Provider.get());
      IncomingCallPermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      IncomingCallPermissionFragment_MembersInjector.injectBrowser(instance, browserProvider.get());
    }

    @Override
    public void inject(FrwContactsPermissionFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, PermissionsFrwController_Factory.newInstance(router2Provider.get()));
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouterProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    }

    @Override
    public void inject(FrwPopupPermissionFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, PermissionsFrwController_Factory.newInstance(router2Provider.get()));
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouterProvider.get());
      FrwPopupPermissionFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      FrwPopupPermissionFragment_MembersInjector.injectNotificator(instance, headUpNotificatorProvider.get());
      FrwPopupPermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
    }

    @Override
    public void inject(FrwCallScreeningRoleRequestFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, PermissionsFrwController_Factory.newInstance(router2Provider.get()));
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouterProvider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectCallScreeningInteractor(instance, callScreeningInteractorProvider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
    }

    @Override
    public void inject(SpamAlertPermissionFragment instance) {
      SpamAlertPermissionFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory4Provider.get());
      SpamAlertPermissionFragment_MembersInjector.injectSdkWrapper(instance, sdkWrapperProvider.get());
      SpamAlertPermissionFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }

    @Override
    public void inject(ProblemDeviceFragment instance) {
      ProblemDeviceFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory4Provider.get());
      ProblemDeviceFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }

    @Override
    public void inject(PermissionsActivity instance) {
      PermissionsActivity_MembersInjector.injectRouter(instance, router2Provider.get());
      PermissionsActivity_MembersInjector.injectPermissionsRepository(instance, permissionListRepositoryProvider.get());
    }

    @Override
    public PermissionListRepository getPermissionsRepository() {
      return permissionListRepositoryProvider.get();
    }

    @Override
    public ExplanationComponentImpl plusExplanationComponent() {
      return new ExplanationComponentImplImpl();
    }

    @Override
    public com.dorrarex.whocalls.core.platform.navigation.Router getRouter() {
      return router2Provider.get();
    }

    private final class ExplanationComponentImplImpl implements ExplanationComponentImpl {
      private Provider<ExplanationLayoutProvider> explanationLayoutProvider2Provider;
      private Provider<Mode> mode2Provider;

      private ExplanationComponentImplImpl() {
        this.explanationLayoutProvider2Provider = () -> new PermissionsExplanationLayoutProvider();
        this.mode2Provider = new ExplanationModule_ProvideModeFactory();
      }

      @Override
      public void inject(PermissionExplanationFragment instance) {
        PermissionExplanationFragment_MembersInjector.injectLayoutProvider(instance, explanationLayoutProvider2Provider.get());
        PermissionExplanationFragment_MembersInjector.injectMode(instance, mode2Provider.get());
        PermissionExplanationFragment_MembersInjector.injectNotificator(instance, headUpNotificatorProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
        PermissionExplanationFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory4Provider.get());
      }
    }
  }

  private final class MainSettingsComponentImpl implements MainSettingsComponent {

    private MainSettingsComponentImpl() {
    }

    @Override
    public void inject(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      SettingsFragment_MembersInjector.injectNotificator(instance, toastNotificatorProvider.get());
      SettingsFragment_MembersInjector.injectConfig(instance, configProvider.get());
      SettingsFragment_MembersInjector.injectDiscountInteractor(instance, discountInteractorProvider.get());
      SettingsFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }
  }

  private final class FrwScreensComponentImpl implements FrwScreensComponent {
    private final FrwScreensModule frwScreensModule;
    private final com.dorrarex.whocalls.feature.frw.di.PermissionCheckerModule permissionCheckerModule;
    private Provider<AppCompatActivity> appCompatActivity4Provider;
    private Provider<FrwRouter> frwRouter2Provider;
    private Provider<ScreenRouter> screenRouter2Provider;
    private Provider<FrwController> frwControllerProvider;
    private Provider<FrwStandAloneController> frwStandAloneControllerProvider;
    private Provider<Controller> controllerProvider;
    private Provider<PermissionChecker> permissionChecker3Provider;
    private Provider<LicenseCallbacks> licenseCallbacksProvider;
    private Provider<LicenseRouter> licenseRouterProvider;
    private Provider<Boolean> booleanProvider;
    private Provider<LicenseScreenController> licenseScreenControllerProvider;
    private Provider<GoogleBillingDataSource> googleBillingDataSource4Provider;
    private Provider<BillingClientWrapper> billingClientWrapper4Provider;
    private Provider<GoogleBillingInteractor> googleBillingInteractor4Provider;
    private Provider<BillingInteractorImpl> billingInteractorImpl4Provider;
    private Provider<StoreConnector> storeConnector4Provider;
    private Provider<PurchaseInteractorImpl> purchaseInteractorImpl4Provider;
    private Provider<PurchaseRepository> purchaseRepository4Provider;
    private Provider<InAppLicenseViewModel> inAppLicenseViewModelProvider;
    private Provider<MtsLicenseViewModel> mtsLicenseViewModelProvider;
    private Provider<ViewModel> viewModelProvider;
    private Provider<ActivationCodeViewModel> activationCodeViewModelProvider;
    private Provider<CallLogViewModel> callLogViewModel3Provider;
    private Provider<FrwPermissionExplanationViewModel> frwPermissionExplanationViewModelProvider;
    private Provider<AgreementListAboutViewModel> agreementListAboutViewModel4Provider;
    private Provider<SmsAntiPhishingPermissionsViewModel> smsAntiPhishingPermissionsViewModel3Provider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap6Provider;
    private Provider<ViewModelFactory> viewModelFactory6Provider;
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory5Provider;

    private FrwScreensComponentImpl(FrwScreensModule frwScreensModule) {
      this.frwScreensModule = frwScreensModule;
      this.permissionCheckerModule = new com.dorrarex.whocalls.feature.frw.di.PermissionCheckerModule();
      this.appCompatActivity4Provider = DoubleCheck.provider(FrwScreensModule_ProvideActivityFactory.create(frwScreensModule));
      this.frwRouter2Provider = DoubleCheck.provider(FrwRouter_Factory.create(appCompatActivity4Provider, platformProvider, configProvider));
      this.screenRouter2Provider = (Provider) frwRouter2Provider;
      this.frwControllerProvider = DoubleCheck.provider(FrwController_Factory.create(settingsStorageProvider, screenRouter2Provider, platformProvider, incompatibleAppsInfoProvider, analyticsProvider, eulaManagerProvider, permissionsRepositoryProvider, permissionListRepositoryProvider, servicesStarterProvider, dynamicLinksActivationCodeStorageProvider, sensitiveDataConfiguratorProvider, userPropertiesUpdaterProvider, featureFlagsConfigProvider));
      this.frwStandAloneControllerProvider = DoubleCheck.provider(FrwStandAloneController_Factory.create(screenRouter2Provider));
      this.controllerProvider = DoubleCheck.provider(FrwScreensModule_ProvideControllerFactory.create(frwScreensModule, frwControllerProvider, frwStandAloneControllerProvider));
      this.permissionChecker3Provider = DoubleCheck.provider(PermissionCheckerModule_BindPermissionCheckerFactory.create(permissionCheckerModule, appCompatActivity4Provider, permissionsRepositoryProvider));
      this.licenseCallbacksProvider = DoubleCheck.provider(FrwPurchaseRouter_Factory.create(frwControllerProvider));
      this.licenseRouterProvider = DoubleCheck.provider(StandAlonePurchaseRouter_Factory.create(frwRouter2Provider));
      this.booleanProvider = DoubleCheck.provider(FrwScreensModule_IsStandaloneModeFactory.create(frwScreensModule));
      this.licenseScreenControllerProvider = DoubleCheck.provider(PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory.create(purchaseModule, licenseCallbacksProvider, licenseRouterProvider, booleanProvider));
      this.googleBillingDataSource4Provider = DoubleCheck.provider(GoogleRepositoryImpl_Factory.create(appCompatActivity4Provider, purchaseUpdatesListenerProvider));
      this.billingClientWrapper4Provider = (Provider) googleBillingDataSource4Provider;
      this.googleBillingInteractor4Provider = DoubleCheck.provider(GoogleBillingInteractor_Factory.create(billingClientWrapper4Provider, purchaseUpdatesListenerProvider));
      this.billingInteractorImpl4Provider = DoubleCheck.provider(BillingInteractorImpl_Factory.create(mobileServicesInteractorProvider, googleBillingInteractor4Provider, huaweiBillingInteractorProvider, licenseManagerProvider));
      this.storeConnector4Provider = (Provider) billingInteractorImpl4Provider;
      this.purchaseInteractorImpl4Provider = DoubleCheck.provider(PurchaseInteractorImpl_Factory.create(storeConnector4Provider, licenseManagerProvider, analyticsProvider, billingResponseCodesProvider, settingsStorageProvider));
      this.purchaseRepository4Provider = DoubleCheck.provider(PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory.create(purchaseModule, purchaseInteractorImpl4Provider));
      this.inAppLicenseViewModelProvider = DoubleCheck.provider(InAppLicenseViewModel_Factory.create(callBlockAvailabilityInteractorProvider, featureFlagsConfigProvider, analyticsProvider, timeProviderProvider, licenseScreenControllerProvider, purchaseRepository4Provider, discountInteractorProvider, remoteConfigDataProviderProvider, schedulerIoProvider, schedulerUiProvider));
      this.mtsLicenseViewModelProvider = MtsLicenseViewModel_Factory.create(callBlockAvailabilityInteractorProvider, analyticsProvider, timeProviderProvider, browserProvider, licenseScreenControllerProvider, purchaseInteractorProvider, mailClientProvider, schedulerIoProvider, schedulerUiProvider, schedulerComputationProvider);
      this.viewModelProvider = PurchaseProviderModule_ProvideLicenseViewModelFactory.create(purchaseProviderModule, customizationConfigProvider, inAppLicenseViewModelProvider, mtsLicenseViewModelProvider);
      this.activationCodeViewModelProvider = ActivationCodeViewModel_Factory.create(licenseManagerProvider, mailClientProvider, licenseScreenControllerProvider, purchaseInteractorProvider, schedulerIoProvider, schedulerUiProvider, timeProviderProvider, analyticsProvider);
      this.callLogViewModel3Provider = CallLogViewModel_Factory.create(callLogInteractorProvider, unitEventSourceTimezoneProvider, permissionChecker3Provider, permissionListRepositoryProvider, permissionsRepositoryProvider, analyticsProvider, schedulerUiProvider, schedulerIoProvider, routerProvider, aggressiveAdsBannerSourceProvider);
      this.frwPermissionExplanationViewModelProvider = FrwPermissionExplanationViewModel_Factory.create(router2Provider, controllerProvider, permissionsRepositoryProvider);
      this.agreementListAboutViewModel4Provider = AgreementListAboutViewModel_Factory.create(router2Provider, browserProvider, configProvider, purchaseRepository4Provider, redirectUrlProviderProvider);
      this.smsAntiPhishingPermissionsViewModel3Provider = SmsAntiPhishingPermissionsViewModel_Factory.create(permissionChecker3Provider, router2Provider, analyticsProvider);
      this.viewModelMap6Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(32)
              .put(LicenseViewModel.class, (Provider) viewModelProvider)
              .put(ActivationCodeViewModel.class, (Provider) activationCodeViewModelProvider)
              .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
              .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
              .put(CallLogViewModel.class, (Provider) callLogViewModel3Provider)
              .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
              .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
              .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
              .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
              .put(FrwPermissionExplanationViewModel.class, (Provider) frwPermissionExplanationViewModelProvider)
              .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
              .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
              .put(MtsLicenseViewModel.class, (Provider) mtsLicenseViewModelProvider)
              .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
              .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
              .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
              .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
              .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
              .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
              .put(AgreementListAboutViewModel.class, (Provider) agreementListAboutViewModel4Provider)
              .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
              .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
              .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
              .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
              .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
              .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
              .put(SmsAntiPhishingPermissionsViewModel.class, (Provider) smsAntiPhishingPermissionsViewModel3Provider)
              .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
              .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
              .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
              .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
              .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
      this.viewModelFactory6Provider = () -> new ViewModelFactory(viewModelMap6Provider.get());
      this.viewModelProviderFactory5Provider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactory6Provider));
    }

    @Override
    public void inject(FirstRunWizardActivity instance) {
      FirstRunWizardActivity_MembersInjector.injectMFrwController(instance, frwControllerProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMAnalytics(instance, analyticsProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMDefaultNotificator(instance, defaultNotificatorProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMEulaManager(instance, eulaManagerProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMDynamicLinksInteractor(instance, dynamicLinksInteractorProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMMainScheduler(instance, schedulerMainProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMIoScheduler(instance, schedulerIoProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMFirebaseDynamicLinksUtils(instance, firebaseDynamicLinksUtilsProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMDynamicLinksActivationCodeStorage(instance, dynamicLinksActivationCodeStorageProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMReferrerRepository(instance, referrerRepositoryProvider.get());
      FirstRunWizardActivity_MembersInjector.injectMReferrerExtractor(instance, referrerExtractorProvider.get());
    }

    @Override
    public void inject(FirstRunWizardStandAloneActivity instance) {
      FirstRunWizardStandAloneActivity_MembersInjector.injectMFrwController(instance, frwStandAloneControllerProvider.get());
    }

    @Override
    public void inject(FrwBaseFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
    }

    @Override
    public void inject(FrwCallScreeningRoleRequestFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectCallScreeningInteractor(instance, callScreeningInteractorProvider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      FrwCallScreeningRoleRequestFragment_MembersInjector.injectTimeProvider(instance, timeProviderProvider.get());
    }

    @Override
    public void inject(FrwContactsPermissionFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwContactsPermissionFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      FrwContactsPermissionFragment_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    }

    @Override
    public void inject(FrwEulaFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwEulaFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    }

    @Override
    public void inject(FrwEulaListingFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwEulaListingFragment_MembersInjector.injectEulaManager(instance, eulaManagerProvider.get());
    }

    @Override
    public void inject(FrwHuaweiAutorunExplanationFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwHuaweiAutorunExplanationFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    }

    @Override
    public void inject(FrwIncompatibleAppsFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwIncompatibleAppsFragment_MembersInjector.injectIncompatibleApps(instance, incompatibleAppsInfoProvider.get());
    }

    @Override
    public void inject(FrwPhonePermissionFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwPhonePermissionFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      FrwPhonePermissionFragment_MembersInjector.injectPermissionsChecker(instance, permissionChecker3Provider.get());
      FrwPhonePermissionFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
      FrwPhonePermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      FrwPhonePermissionFragment_MembersInjector.injectSettingsStorage(instance, settingsStorageProvider.get());
    }

    @Override
    public void inject(FrwPopupPermissionFragment instance) {
      FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
      FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
      FrwPopupPermissionFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
      FrwPopupPermissionFragment_MembersInjector.injectNotificator(instance, headUpNotificatorProvider.get());
      FrwPopupPermissionFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
    }

    @Override
    public IncompatibleAppComponent plusIncompatibleAppComponent() {
      return new IncompatibleAppComponentImpl();
    }

    @Override
    public FrwExplanationComponent plusExplanationComponent() {
      return new FrwExplanationComponentImpl();
    }

    @Override
    public PurchaseComponent plusPurchaseComponent() {
      return new PurchaseComponentImpl();
    }

    @Override
    public ActivationCodeComponent plusActivationCodeComponent() {
      return new ActivationCodeComponentImpl();
    }

    private final class IncompatibleAppComponentImpl implements IncompatibleAppComponent {

      private IncompatibleAppComponentImpl() {
      }

      @Override
      public void inject(FrwIncompatibleAppsFragment instance) {
        FrwBaseFragment_MembersInjector.injectController(instance, controllerProvider.get());
        FrwBaseFragment_MembersInjector.injectRouter(instance, screenRouter2Provider.get());
        FrwIncompatibleAppsFragment_MembersInjector.injectIncompatibleApps(instance, incompatibleAppsInfoProvider.get());
      }
    }

    private final class FrwExplanationComponentImpl implements FrwExplanationComponent {
      private Provider<ExplanationLayoutProvider> explanationLayoutProvider3Provider;
      private Provider<Mode> mode3Provider;

      private FrwExplanationComponentImpl() {
        this.explanationLayoutProvider3Provider = () -> new FrwExplanationLayoutProvider();
        this.mode3Provider = new FrwExplanationModule_ProvideModeFactory();
      }

      @Override
      public void inject(PermissionExplanationFragment instance) {
        PermissionExplanationFragment_MembersInjector.injectLayoutProvider(instance, explanationLayoutProvider3Provider.get());
        PermissionExplanationFragment_MembersInjector.injectMode(instance, mode3Provider.get());
        PermissionExplanationFragment_MembersInjector.injectNotificator(instance, headUpNotificatorProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPermissionsRepo(instance, permissionsRepositoryProvider.get());
        PermissionExplanationFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
        PermissionExplanationFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory5Provider.get());
      }
    }

    private final class PurchaseComponentImpl implements PurchaseComponent {

      private PurchaseComponentImpl() {
      }

      @Override
      public void inject(BaseLicenseFragment instance) {
        BaseLicenseFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory5Provider.get());
        BaseLicenseFragment_MembersInjector.injectLocaleProvider(instance, localeProviderProvider.get());
        BaseLicenseFragment_MembersInjector.injectPriceCutter(instance, priceCutterProvider.get());
      }
    }

    private final class ActivationCodeComponentImpl implements ActivationCodeComponent {

      private ActivationCodeComponentImpl() {
      }

      @Override
      public void inject(ActivationCodeFragment instance) {
        instance.viewModelFactory = viewModelProviderFactory5Provider.get();
        instance.featureFlagsConfig = featureFlagsConfigProvider.get();
        instance.platform = platformProvider.get();
        instance.localeProvider = localeProviderProvider.get();
      }
    }
  }

  private final class AdViewsComponentImpl implements AdViewsComponent {

    private AdViewsComponentImpl() {
    }

    @Override
    public void inject(OfflineDbBannerView instance) {
      OfflineDbBannerView_MembersInjector.injectMViewModelFactory(instance, viewModelProviderFactoryProvider.get());
    }
  }

  private final class FullScreenBannersViewComponentImpl implements FullScreenBannersViewComponent {

    private FullScreenBannersViewComponentImpl() {
    }

    @Override
    public void inject(FullScreenBannerFragment instance) {
      instance.adapter = FullScreenBannerDataAdapter_Factory.newInstance(analyticsProvider.get());
      instance.interactor = fullScreenBannersInteractorProvider.get();
    }
  }

  private final class CallLogComponentImpl implements CallLogComponent {
    private final CallLogModule module;
    private Provider<PermissionChecker> permissionChecker4Provider;
    private Provider<CallLogViewModel> callLogViewModel4Provider;
    private Provider<SmsAntiPhishingPermissionsViewModel> smsAntiPhishingPermissionsViewModel4Provider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap7Provider;
    private Provider<ViewModelFactory> viewModelFactory7Provider;
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory6Provider;

    private CallLogComponentImpl(CallLogModule module) {
      this.module = module;
      this.permissionChecker4Provider = DoubleCheck.provider(CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory.create(module, permissionsRepositoryProvider));
      this.callLogViewModel4Provider = CallLogViewModel_Factory.create(callLogInteractorProvider, unitEventSourceTimezoneProvider, permissionChecker4Provider, permissionListRepositoryProvider, permissionsRepositoryProvider, analyticsProvider, schedulerUiProvider, schedulerIoProvider, routerProvider, aggressiveAdsBannerSourceProvider);
      this.smsAntiPhishingPermissionsViewModel4Provider = SmsAntiPhishingPermissionsViewModel_Factory.create(permissionChecker4Provider, router2Provider, analyticsProvider);
      this.viewModelMap7Provider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(27)
              .put(OfflineDbBannerViewModel.class, (Provider) offlineDbBannerViewModelProvider)
              .put(CallLogAlertViewModel.class, (Provider) callLogAlertViewModelProvider)
              .put(CallLogViewModel.class, (Provider) callLogViewModel4Provider)
              .put(CheckingNumberViewModel.class, (Provider) checkingNumberViewModelProvider)
              .put(ContactHistoryViewModel.class, (Provider) contactHistoryViewModelProvider)
              .put(ContactInfoViewModel.class, (Provider) contactInfoViewModelProvider)
              .put(DetectionStatisticsViewModel.class, (Provider) detectionStatisticsViewModelProvider)
              .put(PermissionExplanationViewModel.class, (Provider) permissionExplanationViewModelProvider)
              .put(SmsPermissionExplanationViewModel.class, (Provider) smsPermissionExplanationViewModelProvider)
              .put(IncomingCallPermissionViewModel.class, (Provider) incomingCallPermissionViewModelProvider)
              .put(PermissionsViewModel.class, (Provider) permissionsViewModelProvider)
              .put(ProblemDeviceViewModel.class, (Provider) problemDeviceViewModelProvider)
              .put(SpamAlertPermissionViewModel.class, (Provider) spamAlertPermissionViewModelProvider)
              .put(RateUsViewModel.class, (Provider) rateUsViewModelProvider)
              .put(ReferrerActivationViewModel.class, (Provider) referrerActivationViewModelProvider)
              .put(AboutFragmentViewModel.class, (Provider) aboutFragmentViewModelProvider)
              .put(LoggingSettingsViewModel.class, (Provider) loggingSettingsViewModelProvider)
              .put(OutgoingCallsSettingsViewModel.class, (Provider) outgoingCallsSettingsViewModelProvider)
              .put(LicenseInfoViewModel.class, (Provider) licenseInfoViewModelProvider)
              .put(SettingsViewModel.class, (Provider) settingsViewModelProvider)
              .put(SmsAntiPhishingExplanationViewModel.class, (Provider) smsAntiPhishingExplanationViewModelProvider)
              .put(SmsAntiPhishingPermissionsViewModel.class, (Provider) smsAntiPhishingPermissionsViewModel4Provider)
              .put(SmsAntiPhishingSettingsViewModel.class, (Provider) smsAntiPhishingSettingsViewModelProvider)
              .put(SpamListViewModel.class, (Provider) spamListViewModelProvider)
              .put(CategoriesViewModel.class, (Provider) categoriesViewModelProvider)
              .put(NewSpamerViewModel.class, (Provider) newSpamerViewModelProvider)
              .put(NewCommentViewModel.class, (Provider) newCommentViewModelProvider).build();
      this.viewModelFactory7Provider = () -> new ViewModelFactory(viewModelMap7Provider.get());
      this.viewModelProviderFactory6Provider = DoubleCheck.provider(AppModule_BindViewModelFactoryFactory.create(appModule, viewModelFactory7Provider));
    }

    @Override
    public void inject(CallLogFragment instance) {
      CallLogFragment_MembersInjector.injectFactory(instance, viewModelProviderFactory6Provider.get());
      CallLogFragment_MembersInjector.injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    }

    @Override
    public void inject(CallLogAlertView instance) {
      CallLogAlertView_MembersInjector.injectMViewModelFactory(instance, viewModelProviderFactory6Provider.get());
    }
  }

  private final class SpamListComponentImpl implements SpamListComponent {

    private SpamListComponentImpl() {
    }

    @Override
    public void inject(SpamListFragment instance) {
      SpamListFragment_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
    }
  }

  private final class CheckingNumberComponentImpl implements CheckingNumberComponent {

    private CheckingNumberComponentImpl() {
    }

    @Override
    public void inject(CheckingNumberFragment instance) {
      CheckingNumberFragment_MembersInjector.injectFactory(instance, viewModelProviderFactoryProvider.get());
      CheckingNumberFragment_MembersInjector.injectPlatform(instance, platformProvider.get());
      CheckingNumberFragment_MembersInjector.injectDiscountInteractor(instance, discountInteractorProvider.get());
    }
  }

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    @Override
    public AppComponent.Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }
}
