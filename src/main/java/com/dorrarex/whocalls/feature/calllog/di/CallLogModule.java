/*
 * Supplies the call log feature's permission checker, tied to the fragment manager of the activity
 * passed in at construction.
 */
package com.dorrarex.whocalls.feature.calllog.di;

import androidx.fragment.app.FragmentActivity;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.api.PermissionCheckerImpl;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

public final class CallLogModule {
    private final FragmentActivity activity;

    public CallLogModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new checker bound to the held activity's support fragment manager and
     * the given repository.
     */
    public final PermissionChecker providePermissionChecker(PermissionsRepository permissionsRepository) {
        return new PermissionCheckerImpl(activity.getSupportFragmentManager(), permissionsRepository);
    }
}
