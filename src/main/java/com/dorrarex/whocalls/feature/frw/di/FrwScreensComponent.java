/*
 * Declares how the first-run wizard screens get their dependencies. Two activities and nine
 * fragment types each have an inject overload. Four plus-methods return child components for
 * incompatible apps, explanations, purchases and activation codes.
 * FirstRunWizardStandAloneActivity gets an instance from the app component by passing a
 * FrwScreensModule, then calls inject on itself.
 */
package com.dorrarex.whocalls.feature.frw.di;

import com.dorrarex.whocalls.feature.activationcode.di.ActivationCodeComponent;
import com.dorrarex.whocalls.feature.explanation.di.FrwExplanationComponent;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardActivity;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwBaseFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwEulaListingFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwHuaweiAutorunExplanationFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwIncompatibleAppsFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPhonePermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment;
import com.dorrarex.whocalls.feature.license.di.PurchaseComponent;

public interface FrwScreensComponent {

    void inject(FirstRunWizardActivity firstRunWizardActivity);
    void inject(FirstRunWizardStandAloneActivity firstRunWizardActivity);
    /**
     * Java picks the overload by the argument's compile-time type, so a fragment passed as
     * FrwBaseFragment gets only what that overload fills.
     */
    void inject(FrwBaseFragment fragment);
    void inject(FrwCallScreeningRoleRequestFragment fragment);
    void inject(FrwContactsPermissionFragment fragment);
    void inject(FrwEulaFragment fragment);
    void inject(FrwEulaListingFragment fragment);
    void inject(FrwHuaweiAutorunExplanationFragment fragment);
    void inject(FrwIncompatibleAppsFragment fragment);
    void inject(FrwPhonePermissionFragment fragment);
    void inject(FrwPopupPermissionFragment fragment);
    /**
     * FrwIncompatibleAppsFragment can also be injected through this child component, which has its
     * own inject for that fragment.
     */
    IncompatibleAppComponent plusIncompatibleAppComponent();
    FrwExplanationComponent plusExplanationComponent();
    PurchaseComponent plusPurchaseComponent();
    ActivationCodeComponent plusActivationCodeComponent();

}
