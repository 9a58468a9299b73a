/*
 * Hosts the settings screens in one activity. Static open helpers start it with a screen-name
 * extra, plus a mode extra for the phishing explanation. onCreate injects the router and analytics
 * from a lazily built settings component, and on first creation maps the name to a navigation
 * screen and navigates forward to it. A custom navigator puts fragments into the content container
 * and is attached to the router only while the activity is resumed. The activity also provides the
 * settings component and three SMS anti-phishing subcomponents built from it.
 */
package com.dorrarex.whocalls.feature.settings.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.permissions.di.PermissionCheckerModule;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.platform.navigation.RouterImpl;
import com.dorrarex.whocalls.core.platform.navigation.ScreenName;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation.IncomingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponent;
import com.dorrarex.whocalls.feature.settings.di.SettingsComponentProvider;
import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di.SmsAntiPhishingExplanationComponent;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di.SmsAntiPhishingExplanationComponentProvider;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationMode;
import com.dorrarex.whocalls.feature.sms.permissions.di.SmsAntiPhishingPermissionsComponent;
import com.dorrarex.whocalls.feature.sms.permissions.di.SmsAntiPhishingPermissionsComponentProvider;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment;
import com.dorrarex.whocalls.feature.sms.settings.di.SmsAntiPhishingSettingsComponent;
import com.dorrarex.whocalls.feature.sms.settings.di.SmsAntiPhishingSettingsComponentProvider;

import javax.inject.Inject;

import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.commands.Command;

import unnamed.Anims;
import unnamed.LayoutRes;
import unnamed.ViewIds;

public class SettingsActivity extends AppCompatActivity implements SettingsComponentProvider, SmsAntiPhishingSettingsComponentProvider, SmsAntiPhishingPermissionsComponentProvider, SmsAntiPhishingExplanationComponentProvider {

    @Inject
    Router mRouter;

    @Inject
    Analytics mAnalytics;

    /**
     * Set only by getSettingsComponent. The three subcomponent getters read this field directly,
     * so getSettingsComponent must have run first, which onCreate ensures.
     */
    private SettingsComponent settingsComponent;

    /**
     * Fragments go into the container with id ViewIds.content through this activity's support
     * fragment manager, and this same instance is attached again on every resume.
     */
    private final SupportAppNavigator navigator = new SupportAppNavigator(this, getSupportFragmentManager(), ViewIds.content) {
        @Override
        protected void setupFragmentTransaction(Command createFragmentMarker, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
            // The settings sub-screens are opened without the slide animation
            if (!(nextFragment instanceof AboutFragment) && !(nextFragment instanceof LicenseInfoFragment) &&
                    !(nextFragment instanceof IncomingCallsSettingsFragment) && !(nextFragment instanceof OutgoingCallsSettingsFragment) &&
                    !(nextFragment instanceof SmsAntiPhishingSettingsFragment)) {
                // The four arguments are enter, exit, pop-enter and pop-exit, so a screen slides
                // in from the right going forward and slides back out to the right when popped.
                fragmentTransaction.setCustomAnimations(Anims.enter_from_right,
                        Anims.exit_to_left,
                        Anims.enter_from_left,
                        Anims.exit_to_right);
            }
        }
    };

    /**
     * Maps a screen name to its navigation screen. Only the explanation case also reads the
     * launching intent, for its mode.
     */
    private Screen screenFor(ScreenName name) {
        switch (name) {
            case About:
                return ScreenProvider.SettingsScreens.aboutScreen();
            case LicenseInfo:
                // License info comes from the onboarding screen group, not the settings group.
                return ScreenProvider.OnboardingScreens.licenseInfoScreen();
            case IncomingCallsSettings:
                return ScreenProvider.SettingsScreens.incomingCallsSettingsScreen();
            case OutgoingCallsSettings:
                return ScreenProvider.SettingsScreens.outgoingCallsSettingsScreen();
            case SmsAntiPhishingSettings:
                return ScreenProvider.SettingsScreens.smsAntiPhishingSettingsScreen();
            case SmsAntiPhishingExplanation:
                SmsAntiPhishingExplanationMode mode =
                        (SmsAntiPhishingExplanationMode) getIntent().getSerializableExtra("KEY_SMS_ANTI_PHISHING_EXPLANATION_MODE");

                // openSmsAntiPhishingExplanation always puts this extra, so an intent that names
                // the explanation screen without a mode fails here instead of opening a screen
                // with no mode.
                if (mode == null) {
                    throw new IllegalStateException("explanation mode is null");
                }

                return ScreenProvider.SmsAntiPhishing.smsAntiPhishingExplanationScreen(mode);
        }
        // Any name without a case above maps to null.
        return null;
    }

    public static void openAbout(Activity activity) {
        startSettingsScreen(activity, ScreenName.About);
    }

    public static void openIncomingCallsSettings(Activity activity) {
        startSettingsScreen(activity, ScreenName.IncomingCallsSettings);
    }

    public static void openLicenseInfo(Activity activity) {
        startSettingsScreen(activity, ScreenName.LicenseInfo);
    }

    public static void openOutgoingCallsSettings(Activity activity) {
        startSettingsScreen(activity, ScreenName.OutgoingCallsSettings);
    }

    /**
     * The key must match the one onCreate reads, and the screen name travels as a Serializable
     * extra.
     */
    private static void startSettingsScreen(Activity activity, ScreenName screenName) {
        activity.startActivity(new Intent(activity, SettingsActivity.class).putExtra("KEY_SETTINGS_SCREEN", screenName));
    }

    public static void openSmsAntiPhishingExplanation(
            Activity activity,
            SmsAntiPhishingExplanationMode mode) {
        // Unlike the other helpers, it also adds the mode extra, which screenFor requires for this
        // screen.
        activity.startActivity(new Intent(activity, SettingsActivity.class)
                .putExtra("KEY_SETTINGS_SCREEN", ScreenName.SmsAntiPhishingExplanation)
                .putExtra("KEY_SMS_ANTI_PHISHING_EXPLANATION_MODE", mode));
    }

    public static void openSmsAntiPhishingSettings(Activity activity) {
        startSettingsScreen(activity, ScreenName.SmsAntiPhishingSettings);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled exactly as a back press before the default handling runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public SettingsComponent getSettingsComponent() {
        // Created once per activity instance and reused by every later call.
        if (settingsComponent == null) {
            settingsComponent = Injector.getAppComponent().plusSettingsComponent();
        }
        return settingsComponent;
    }

    @Override
    public SmsAntiPhishingSettingsComponent getSmsAntiPhishingSettingsComponent() {
        return settingsComponent.createSmsAntiPhishingSettingsComponent();
    }

    @Override
    public SmsAntiPhishingPermissionsComponent getSmsAntiPhishingPermissionsComponent() {
        // The permission checker module is built around this activity.
        return settingsComponent.createSmsAntiPhishingPermissionsComponent(
                new PermissionCheckerModule(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the router, analytics and settingsComponent
        // are already set when fragments restored during super.onCreate run.
        getSettingsComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_activity_frw);
        // Only on first creation, because after recreation the fragment manager restores the shown
        // screen itself. This also fires the analytics events once per first show rather than on
        // every rotation.
        if (savedInstanceState == null) {
            // Null if the intent lacks the extra, and every static open helper sets it. A null
            // name reaching the switch in screenFor throws NullPointerException.
            ScreenName screenName = (ScreenName) getIntent().getSerializableExtra("KEY_SETTINGS_SCREEN");

            if (screenName == ScreenName.SmsAntiPhishingExplanation) {
                mAnalytics.getPermissionEvents().onSmsWhatIsPhishingScreenPresented();
            } else if (screenName == ScreenName.SmsAntiPhishingSettings) {
                mAnalytics.getPermissionEvents().onSmsCheckSettingsShown();
            }

            mRouter.navigateForward(screenFor(screenName));
        }
    }

    @Override
    protected void onPause() {
        ((RouterImpl) mRouter).removeNavigator();
        super.onPause();
    }

    /**
     * The navigator stays attached only between onResumeFragments and onPause: what a screen finished in its
     * onResume asks the router waits until the fragments have resumed.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        ((RouterImpl) mRouter).setNavigator(navigator);
    }

    @Override
    public SmsAntiPhishingExplanationComponent getComponent() {
        // Builds the explanation subcomponent from settingsComponent, which must already exist.
        return settingsComponent.createSmsAntiPhishingExplanationComponent();
    }
}
