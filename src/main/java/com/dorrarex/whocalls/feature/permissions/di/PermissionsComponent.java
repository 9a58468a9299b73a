/*
 * Declares the permissions dependency graph. Callers pass any of the listed fragments, or the
 * PermissionsActivity, to the matching inject overload to have its fields filled. The graph also
 * hands out the permission list repository, the router and an ExplanationComponentImpl. Java picks
 * the overload from the argument's declared type when the call is compiled, so a caller holding a
 * subtype must cast to the exact declared type to reach the right overload.
 */
package com.dorrarex.whocalls.feature.permissions.di;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.explanation.di.ExplanationComponentImpl;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwCallScreeningRoleRequestFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwContactsPermissionFragment;
import com.dorrarex.whocalls.feature.frw.view.fragments.FrwPopupPermissionFragment;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;
import com.dorrarex.whocalls.feature.permissions.view.IncomingCallPermissionFragment;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsActivity;
import com.dorrarex.whocalls.feature.permissions.view.PermissionsFragment;
import com.dorrarex.whocalls.feature.permissions.view.ProblemDeviceFragment;
import com.dorrarex.whocalls.feature.permissions.view.SpamAlertPermissionFragment;

public interface PermissionsComponent {

    void inject(PermissionsFragment fragment);

    void inject(IncomingCallPermissionFragment fragment);

    /**
     * The three Frw fragments come from a different feature package, yet they are filled from this
     * same component as the permissions screens.
     */
    void inject(FrwContactsPermissionFragment fragment);

    void inject(FrwPopupPermissionFragment popupPermissionFragment);

    void inject(FrwCallScreeningRoleRequestFragment callScreeningRoleRequestFragment);

    void inject(SpamAlertPermissionFragment spamAlertPermissionFragment);

    void inject(ProblemDeviceFragment problemDeviceFragment);

    void inject(PermissionsActivity activity);

    PermissionListRepository getPermissionsRepository();

    ExplanationComponentImpl plusExplanationComponent();

    Router getRouter();
}
