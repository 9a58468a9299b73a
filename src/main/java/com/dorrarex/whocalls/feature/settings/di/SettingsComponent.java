/*
 * Declares the entry points of the settings dependency graph. The inject methods fill fields on
 * the settings activity and on its fragments. The create methods open child components for license
 * info, explanation, SMS anti-phishing and the agreement list. Two of those create methods require
 * a module instance from the caller.
 */
package com.dorrarex.whocalls.feature.settings.di;

import com.dorrarex.whocalls.core.permissions.di.PermissionCheckerModule;
import com.dorrarex.whocalls.feature.explanation.di.ExplanationComponentImpl;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutComponent;
import com.dorrarex.whocalls.feature.settings.about.agreementlist.di.AgreementListAboutModule;
import com.dorrarex.whocalls.feature.settings.about.general.AboutFragment;
import com.dorrarex.whocalls.feature.settings.about.support.view.LoggingSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.presentation.IncomingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation.OutgoingCallsSettingsFragment;
import com.dorrarex.whocalls.feature.settings.license.di.LicenseInfoComponent;
import com.dorrarex.whocalls.feature.settings.license.view.LicenseInfoFragment;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity;
import com.dorrarex.whocalls.feature.sms.antiphishing.explanation.di.SmsAntiPhishingExplanationComponent;
import com.dorrarex.whocalls.feature.sms.permissions.di.SmsAntiPhishingPermissionsComponent;
import com.dorrarex.whocalls.feature.sms.settings.di.SmsAntiPhishingSettingsComponent;

public interface SettingsComponent {

    /**
     * Overloads are resolved by the argument's compile-time type, so callers must pass one of the
     * exact fragment or activity types declared here.
     */
    void inject(AboutFragment fragment);

    void inject(LoggingSettingsFragment loggingSettingsFragment);

    void inject(IncomingCallsSettingsFragment incomingCallsSettingsFragment);

    void inject(OutgoingCallsSettingsFragment outgoingCallsSettingsFragment);

    void inject(LicenseInfoFragment licenseInfoFragment);

    void inject(SettingsActivity settingsActivity);

    LicenseInfoComponent createLicenseInfoComponent();

    ExplanationComponentImpl createExplanationComponent();

    /**
     * The caller must supply a PermissionCheckerModule instance each time. Most other create
     * methods take no arguments.
     */
    SmsAntiPhishingPermissionsComponent createSmsAntiPhishingPermissionsComponent(PermissionCheckerModule permissionCheckerModule);

    SmsAntiPhishingSettingsComponent createSmsAntiPhishingSettingsComponent();

    SmsAntiPhishingExplanationComponent createSmsAntiPhishingExplanationComponent();

    /**
     * Likewise needs an AgreementListAboutModule from the caller for each child component it
     * creates.
     */
    AgreementListAboutComponent createAgreementListAboutComponent(AgreementListAboutModule agreementListAboutModule);
}
