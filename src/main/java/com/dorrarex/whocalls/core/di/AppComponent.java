/*
 * Declares what the app-wide dependency graph offers. Inject methods fill the fields of objects
 * the platform creates itself: the application, activities, receivers, services, a fragment and
 * lifecycle callbacks. Plus methods open per-feature components, and some of these need a module
 * passed in by the caller. Getters hand out shared objects such as the Cicerone navigator, remote
 * config data and cloud messaging and dynamic link interactors. The nested Builder takes an
 * AppModule and produces the component through build().
 */
package com.dorrarex.whocalls.core.di;

import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.featureflags.view.FeatureFlagsFragment;
import com.dorrarex.whocalls.core.kashell.service.KashellService;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule;
import com.dorrarex.whocalls.core.permissions.WhoCallsActivityLifecycleCallbacks;
import com.dorrarex.whocalls.core.worker.WorkerService;
import com.dorrarex.whocalls.feature.ads.di.AdViewsComponent;
import com.dorrarex.whocalls.feature.calllog.di.CallLogComponentProvider;
import com.dorrarex.whocalls.feature.checking.di.CheckingNumberComponentProvider;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractor;
import com.dorrarex.whocalls.feature.contacthistory.di.ContactHistoryComponent;
import com.dorrarex.whocalls.feature.contactinfo.di.ContactInfoComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.di.FullScreenBannersViewComponent;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumModeReceiver;
import com.dorrarex.whocalls.feature.license.di.LicenseExplanationComponent;
import com.dorrarex.whocalls.feature.main.di.MainComponent;
import com.dorrarex.whocalls.feature.offlinedb.data.worker.OfflineDbUpdateService;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsActivityModule;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponent;
import com.dorrarex.whocalls.feature.popup.view.PopupActivity;
import com.dorrarex.whocalls.feature.rateus.di.RateUsComponentProvider;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerExtractionComponent;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;
import com.dorrarex.whocalls.feature.referrer.presentation.ReferrerReceivingActivity;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponent;
import com.dorrarex.whocalls.feature.settings.main.di.MainSettingsComponent;
import com.dorrarex.whocalls.feature.spam.list.di.SpamListComponentProvider;
import com.dorrarex.whocalls.feature.spam.newspamer.di.NewSpamerComponent;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.NewCommentActivity;
import com.dorrarex.whocalls.feature.spam.virtual.comment.view.di.NewCommentViewComponent;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule;
import com.dorrarex.whocalls.sdk.OnBootCompletedReceiver;
import com.dorrarex.whocalls.sdk.OnUpgradeReceiver;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * Also extends four provider interfaces, so whatever they declare belongs to this component's
 * contract as well.
 */
public interface AppComponent extends
        CallLogComponentProvider,
        RateUsComponentProvider,
        SpamListComponentProvider,
        CheckingNumberComponentProvider {

    SettingsComponent plusSettingsComponent();

    /**
     * Android constructs these objects, so inject can only fill their fields after creation; it
     * must run before any of those fields are read.
     */
    void inject(final WhoCallsApp app);

    ContactHistoryComponent plusContactHistoryComponent();
    /**
     * Unlike the other plus methods, this one returns a builder, so the caller supplies what the
     * builder asks for and builds the contact info component itself.
     */
    ContactInfoComponent.Builder plusContactInfoComponent();

    ReferrerExtractionComponent plusReferrerComponent();
    void inject(final ReferrerReceivingActivity referrerReceivingActivity);

    /**
     * appModule returns the Builder, so the call chains straight into build().
     */
    interface Builder {

        AppComponent build();

        Builder appModule(AppModule appModule);
    }

    /**
     * Both modules come from the caller on each call, so different calls can pass different module
     * instances.
     */
    MainComponent plusMainComponent(final WhatsNewModule whatsNewModule, final ActivityMigrationModule migrationModule);

    NewSpamerComponent plusNewSpamerComponent();

    void inject(final PopupActivity popupActivity);

    void inject(final NewCommentActivity activity);

    NewCommentViewComponent plusNewCommentViewComponent();

    void inject(final PremiumModeReceiver premiumModeReceiver);

    LicenseExplanationComponent plusLicenseExplanationComponent();

    /**
     * This Router is Cicerone's, a different type from the Router in core.platform.navigation that
     * AppModule creates.
     */
    Cicerone<Router> getNavigator();

    void inject(OnBootCompletedReceiver onBootCompletedReceiver);

    void inject(KashellService kashellService);
    void inject(WhoCallsActivityLifecycleCallbacks callbacks);

    /**
     * Needs its module from the caller, so whoever opens this component must build the
     * PermissionsActivityModule first.
     */
    PermissionsComponent plusPermissionsComponent(final PermissionsActivityModule permissionsActivityModule);

    void inject(FeatureFlagsFragment featureFlagsFragment);

    MainSettingsComponent plusMainSettingsComponent();

    /**
     * Getters like this expose one object to code that is not filled through an inject method.
     */
    RemoteConfigDataProvider getRemoteConfigDataProvider();

    FeatureFlagsConfig getFeatureFlagsConfig();

    /**
     * Like plusPermissionsComponent, the caller must supply the module.
     */
    FrwScreensComponent plusFrwScreensComponent(final FrwScreensModule frwScreensModule);
    void inject(OfflineDbUpdateService updateService);

    AdViewsComponent plusAdViewsComponent();

    CloudMessagingInteractor getCloudMessagingInteractor();
    
    DynamicLinksInteractor getDynamicLinksInteractor();

    void inject(OnUpgradeReceiver onUpgradeReceiver);
    void inject(WorkerService workerService);

    FullScreenBannersViewComponent plusFullScreenBannersViewComponent();

}
