/*
 * Builds the app's navigation destinations for Cicerone, grouped by feature into nested holder
 * classes. Fragment screens create their fragment as soon as the method runs and wrap it through
 * fragmentScreen in a FragmentScreen that returns that same instance on every getFragment call.
 * Activity screens are anonymous SupportAppScreen subclasses that build their Intent only when
 * getActivityIntent receives a Context. The detection statistics screen instead creates its
 * fragment inside getFragment and carries a fixed key. ScreenProvider itself holds no state and is
 * reached through INSTANCE.
 */
package com.dorrarex.whocalls.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.dorrarex.whocalls.feature.contacthistory.view.ContactHistoryFragment;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoActivity;
import com.dorrarex.whocalls.feature.contactinfo.view.ContactInfoFragment;
import com.dorrarex.whocalls.feature.detectionstatistics.domain.DetectionStatistics;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsFragment;
import com.dorrarex.whocalls.feature.explanation.view.PermissionExplanationFragment;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.FullScreenBannerActivity;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationFragment;
import com.dorrarex.whocalls.feature.permissions.view.IncomingCallPermissionFragment;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsFragment;
import com.dorrarex.whocalls.feature.permissions.view.ProblemDeviceFragment;
import com.dorrarex.whocalls.feature.permissions.view.SpamAlertPermissionFragment;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.AgreementListAboutFragment;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation.IncomingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationFragment;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view.SmsAntiPhishingExplanationMode;
import com.dorrarex.whocalls.feature.sms.permissions.SmsAntiPhishingPermissionsFragment;
import com.dorrarex.whocalls.feature.sms.settings.SmsAntiPhishingSettingsFragment;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemInterval;
import com.dorrarex.whocalls.feature.spam.data.SpamListItemNumber;
import com.dorrarex.whocalls.feature.spam.newspamer.view.NewSpamerActivity;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.CategoriesFragment;
import com.dorrarex.whocalls.feature.spam.newspamer.view.fragments.SpamerFragment;

import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

import unnamed.AgreementWebFragment;
import unnamed.LegalNoticesFragment;

public final class ScreenProvider {
    /**
     * Only instance, since the constructor is private; each screen method below passes this object
     * to the static fragmentScreen helper.
     */
    public static final ScreenProvider INSTANCE = new ScreenProvider();

    public static final class BannerScreens {

        /**
         * Activity screen: a plain explicit Intent to FullScreenBannerActivity with no extras,
         * created fresh on each getActivityIntent call.
         */
        public static final SupportAppScreen fullScreenBannerScreen() {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return new Intent(context, FullScreenBannerActivity.class);
                }
            };
        }
    }

    /**
     * Contact destinations built from a number string, offered both as fragments and as a
     * standalone activity.
     */
    public static final class ContactScreens {

        /**
         * The number goes into ContactHistoryFragment.Factory.newInstance right away, so the
         * fragment exists before any navigation happens.
         */
        public static final SupportAppScreen contactHistoryScreen(String number) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, ContactHistoryFragment.Factory.newInstance(number));
        }

        /**
         * Same number-to-fragment path as contactHistoryScreen, but through the
         * ContactInfoFragment companion.
         */
        public static final SupportAppScreen contactInfoScreen(String number) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, ContactInfoFragment.companion.newInstance(number));
        }

        /**
         * Activity variant of contactInfoScreen: the captured number is turned into an Intent by
         * ContactInfoActivity.Launcher only when the navigator supplies a Context.
         */
        public static final SupportAppScreen contactInfoActivityScreen(String number) {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return ContactInfoActivity.Launcher.newIntent(context, number);
                }
            };
        }
    }

    public static final class DetectionStatisticsScreens {

        /**
         * Unlike the other fragment screens, no fragment is built here: getFragment calls the
         * companion newInstance with the captured statistics, so each getFragment call yields a
         * new fragment.
         */
        public static final SupportAppScreen detectionStatisticsScreen(DetectionStatistics detectionStatistics) {
            final DetectionStatistics statistics = detectionStatistics;
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Fragment getFragment() {
                    return DetectionStatisticsFragment.Companion.newInstance(statistics);
                }

                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public String getScreenKey() {
                    return "DetectionStatisticsFragment";
                }
            };
        }
    }

    public static final class FirstRunWizardScreens {

        /**
         * Launches FirstRunWizardActivity with a bare explicit Intent; no extras are added here.
         */
        public static final SupportAppScreen firstRunWizardScreen() {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return new Intent(context, FirstRunWizardActivity.class);
                }
            };
        }
    }

    public static final class OnboardingScreens {

        /**
         * The Intent comes from FirstRunWizardStandAloneActivity.createIntent, so how that
         * activity is started is decided by its own factory method.
         */
        public static final SupportAppScreen firstRunWizardStandAloneScreen() {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return FirstRunWizardStandAloneActivity.createIntent(context);
                }
            };
        }

        /**
         * Fragment screen around a new LicenseInfoFragment with no arguments.
         */
        public static final SupportAppScreen licenseInfoScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new LicenseInfoFragment());
        }
    }

    public static final class PermissionScreens {

        /**
         * Chooses by the system's rationale flag for READ_CONTACTS. When it is true, the result is
         * the contacts permission fragment created with fromFrw. When it is false, the result is
         * the explanation fragment built with 200. Android returns false both before the first
         * request and after the user chose not to be asked again, so both cases lead to the
         * explanation fragment. fromFrw is used only on the true branch.
         */
        public static final SupportAppScreen contactsPermissionScreen(Activity activity, boolean fromFrw) {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_CONTACTS") ? ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, FrwContactsPermissionFragment.Factory.create(fromFrw)) : ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, PermissionExplanationFragment.Companion.newInstance(200));
        }

        /**
         * Always the explanation fragment with the same 200 argument, skipping the rationale check
         * that contactsPermissionScreen makes.
         */
        public static final SupportAppScreen contactsPermissionExplanationScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, PermissionExplanationFragment.Companion.newInstance(200));
        }

        public static final SupportAppScreen incomingCallPermissionScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new IncomingCallPermissionFragment());
        }

        /**
         * Activity screen whose Intent comes from PermissionsActivity.createIntent at navigation
         * time; permissionsScreen offers a PermissionsFragment instead.
         */
        public static final SupportAppScreen permissionsActivityScreen() {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return PermissionsActivity.createIntent(context);
                }
            };
        }

        public static final SupportAppScreen permissionsScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new PermissionsFragment());
        }

        /**
         * fromFrw is passed unchanged to FrwPopupPermissionFragment.Factory.create when this
         * method runs.
         */
        public static final SupportAppScreen popupPermissionScreen(boolean fromFrw) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, FrwPopupPermissionFragment.Factory.create(fromFrw));
        }

        public static final SupportAppScreen problemDeviceScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new ProblemDeviceFragment());
        }

        public static final SupportAppScreen spamAlertPermissionScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new SpamAlertPermissionFragment());
        }

        /**
         * Like popupPermissionScreen, forwards fromFrw unchanged to the fragment's factory.
         */
        public static final SupportAppScreen frwCallScreeningRoleScreen(boolean fromFrw) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, FrwCallScreeningRoleRequestFragment.Factory.create(fromFrw));
        }
    }

    /**
     * Settings and about destinations; each is a fragment screen, and most are built from
     * no-argument fragment constructors.
     */
    public static final class SettingsScreens {

        public static final SupportAppScreen aboutScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new AboutFragment());
        }

        public static final SupportAppScreen agreementListScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new AgreementListAboutFragment());
        }

        public static final SupportAppScreen incomingCallsSettingsScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new IncomingCallsSettingsFragment());
        }

        /**
         * Declared to return the wider Screen type although it builds a FragmentScreen like its
         * siblings, so callers see only the Screen interface unless they cast.
         */
        public static final Screen licenseExplanationScreen(LicenseExplanationData licenseExplanationData) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, LicenseExplanationFragment.Companion.newInstance(licenseExplanationData));
        }

        public static final SupportAppScreen loggingSettingsScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new LoggingSettingsFragment());
        }

        public static final SupportAppScreen legalNoticesScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new LegalNoticesFragment());
        }

        public static final SupportAppScreen outgoingCallsSettingsScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new OutgoingCallsSettingsFragment());
        }

        /**
         * primaryScreen and secondaryScreen share AgreementWebFragment and differ only in the
         * argument, 1 or 2, passed to newInstance.
         */
        public static final SupportAppScreen primaryScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, AgreementWebFragment.newInstance(1));
        }

        public static final SupportAppScreen secondaryScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, AgreementWebFragment.newInstance(2));
        }

        public static final SupportAppScreen smsAntiPhishingSettingsScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new SmsAntiPhishingSettingsFragment());
        }
    }

    /**
     * Unlike the other holders, this one is a singleton with a private constructor, and only
     * smsAntiPhishingExplanationScreen is static; the other two methods are instance methods and
     * must be called on SmsAntiPhishing.INSTANCE.
     */
    public static final class SmsAntiPhishing {

        public static final SmsAntiPhishing INSTANCE = new SmsAntiPhishing();

        private SmsAntiPhishing() {
        }

        /**
         * The mode is handed to the fragment's companion factory before the screen wraps it, so
         * the mode is fixed once the screen exists.
         */
        public static final SupportAppScreen smsAntiPhishingExplanationScreen(SmsAntiPhishingExplanationMode smsAntiPhishingExplanationMode) {
            SmsAntiPhishingExplanationFragment fragment = SmsAntiPhishingExplanationFragment.companion.newInstance(smsAntiPhishingExplanationMode);
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, fragment);
        }

        public final SupportAppScreen smsAntiPhishingPermissionScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new SmsAntiPhishingPermissionsFragment());
        }

        public final SupportAppScreen smsPermissionExplanationScreen() {
            // Uses the same explanation fragment as the contacts screens, with 400 as its argument
            // instead of 200.
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, PermissionExplanationFragment.Companion.newInstance(400));
        }
    }

    /**
     * Spam-list destinations: SpamerFragment in three variants and NewSpamerActivity in three
     * Intent variants.
     */
    public static final class SpamScreens {

        public static final SupportAppScreen categoriesScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new CategoriesFragment());
        }

        /**
         * No-argument SpamerFragment; the interval and number variants below go through its static
         * factories instead.
         */
        public static final SupportAppScreen spamerScreen() {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, new SpamerFragment());
        }

        /**
         * The interval item is passed to newInstanceForRange when this method runs, not at
         * navigation time.
         */
        public static final SupportAppScreen spamerIntervalScreen(SpamListItemInterval spamListItemInterval) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, SpamerFragment.newInstanceForRange(spamListItemInterval));
        }

        public static final SupportAppScreen spamerNumberScreen(SpamListItemNumber spamListItemNumber) {
            return ScreenProvider.fragmentScreen(ScreenProvider.INSTANCE, SpamerFragment.newInstanceForNumber(spamListItemNumber));
        }

        /**
         * The single string argument is forwarded as-is to createNumberIntent at navigation time.
         */
        public static final SupportAppScreen newSpamerScreen(String comment) {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return NewSpamerActivity.NewSpamerIntents.createNumberIntent(context, comment);
                }
            };
        }

        /**
         * Builds the Intent in two steps: createIntervalBundle packs number and comment, then
         * createIntervalIntent receives that bundle together with the Context.
         */
        public static final SupportAppScreen newSpamerScreenWithDetails(String number, String comment) {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    NewSpamerActivity.NewSpamerIntents newSpamerIntents = NewSpamerActivity.NewSpamerIntents;
                    return newSpamerIntents.createIntervalIntent(context, newSpamerIntents.createIntervalBundle(number, comment));
                }
            };
        }

        /**
         * Takes no arguments and leaves all Intent content to createSpamIntent.
         */
        public static final SupportAppScreen newSpamerScreenDefault() {
            return new SupportAppScreen() {
                @Override // ru.terrakok.cicerone.android.support.SupportAppScreen
                public Intent getActivityIntent(Context context) {
                    return NewSpamerActivity.NewSpamerIntents.createSpamIntent(context);
                }
            };
        }
    }

    private ScreenProvider() {
    }

    /**
     * Every fragment screen here except the detection statistics one goes through this helper; the
     * receiver is passed explicitly so the static methods can reach the private
     * createFragmentScreen on INSTANCE.
     */
    public static final FragmentScreen fragmentScreen(ScreenProvider screenProvider, Fragment fragment) {
        return screenProvider.createFragmentScreen(fragment);
    }

    /**
     * Wraps the fragment without copying it: the returned screen's getFragment yields this very
     * fragment on every call, so a new fragment needs a new call to one of the screen methods.
     */
    private final FragmentScreen createFragmentScreen(Fragment fragment) {
        return new FragmentScreen(fragment);
    }
}
