package com.dorrarex.whocalls.core.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.migration.di.ActivityMigrationModule;
import com.dorrarex.whocalls.core.permissions.di.PermissionCheckerModule;
import com.dorrarex.whocalls.feature.calllog.di.CallLogModule;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensComponent;
import com.dorrarex.whocalls.feature.frw.di.FrwScreensModule;
import com.dorrarex.whocalls.feature.main.di.MainComponent;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsActivityModule;
import com.dorrarex.whocalls.feature.permissions.di.PermissionsComponent;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivationProviderModule;
import com.dorrarex.whocalls.feature.referrer.di.ReferrerActivityModule;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutModule;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponent;
import com.dorrarex.whocalls.feature.whatsnew.di.WhatsNewModule;

import com.dorrarex.whocalls.core.WhoCallsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The app's onCreate builds the graph, and every subcomponent and getter it hands out resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WhoCallsApplication.class)
public class AppComponentTest {

    @Test
    public void appGraphHandsOutEverySubcomponentAndGetter() {
        assertNotNull((WhoCallsApp) RuntimeEnvironment.getApplication());
        AppComponent app = Injector.getAppComponent();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();

        assertSame(app.getNavigator(), app.getNavigator());
        assertNotNull(app.getRemoteConfigDataProvider());
        assertNotNull(app.getFeatureFlagsConfig());
        assertNotNull(app.getCloudMessagingInteractor());
        assertNotNull(app.getDynamicLinksInteractor());

        SettingsComponent settings = app.plusSettingsComponent();
        assertNotNull(settings.createLicenseInfoComponent());
        assertNotNull(settings.createExplanationComponent());
        assertNotNull(settings.createSmsAntiPhishingPermissionsComponent(new PermissionCheckerModule(activity)));
        assertNotNull(settings.createSmsAntiPhishingSettingsComponent());
        assertNotNull(settings.createSmsAntiPhishingExplanationComponent());
        assertNotNull(settings.createAgreementListAboutComponent(new AgreementListAboutModule(activity)));

        assertNotNull(app.plusContactHistoryComponent());
        assertNotNull(app.plusContactInfoComponent().activity(activity).build());
        assertNotNull(app.plusReferrerComponent().plusActivationComponent(new ReferrerActivityModule(activity),
                new ReferrerActivationProviderModule(false)));
        assertNotNull(app.plusNewSpamerComponent());
        assertNotNull(app.plusNewCommentViewComponent());
        assertNotNull(app.plusLicenseExplanationComponent());
        assertNotNull(app.plusMainSettingsComponent());
        assertNotNull(app.plusAdViewsComponent());
        assertNotNull(app.plusFullScreenBannersViewComponent());
        assertNotNull(app.createCallLogComponent(new CallLogModule(activity)));
        assertNotNull(app.provideSpamListComponent());
        assertNotNull(app.provideCheckingNumberComponent());

        MainComponent main = app.plusMainComponent(new WhatsNewModule(activity), new ActivityMigrationModule(activity));
        assertNotNull(main.getFactory());
        assertSame(app.getNavigator(), main.getCicerone());
        assertNotNull(main.getAnalytics());
        assertNotNull(main.getFeatureFlagsConfig());
        assertNotNull(main.getCloudMessagingInteractor());
        assertNotNull(main.getDynamicLinksInteractor());
        assertNotNull(main.getDynamicLinksActivationCodeStorage());
        assertNotNull(main.getFirebaseDynamicLinksUtils());
        assertNotNull(main.getRemoteConfigUpdater());
        assertNotNull(main.getWhatsNewWidgetWrapper());
        assertNotNull(main.getSmsAntiPhishingEventsObserver());
        assertNotNull(main.getFrwGuardian());

        PermissionsComponent permissions = app.plusPermissionsComponent(new PermissionsActivityModule(activity));
        assertNotNull(permissions.getPermissionsRepository());
        assertNotNull(permissions.getRouter());
        assertNotNull(permissions.plusExplanationComponent());

        FrwScreensComponent frw = app.plusFrwScreensComponent(new FrwScreensModule(false, activity));
        assertNotNull(frw.plusIncompatibleAppComponent());
        assertNotNull(frw.plusExplanationComponent());
        assertNotNull(frw.plusPurchaseComponent());
        assertNotNull(frw.plusActivationCodeComponent());
    }
}
