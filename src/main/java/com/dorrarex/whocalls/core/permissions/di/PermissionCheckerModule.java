/*
 * Supplies a PermissionChecker bound to one FragmentActivity. createPermissionChecker pairs that
 * activity's support FragmentManager with the given PermissionsRepository in a new
 * PermissionCheckerImpl, so each call yields a fresh checker.
 */
package com.dorrarex.whocalls.core.permissions.di;

import androidx.fragment.app.FragmentActivity;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.api.PermissionCheckerImpl;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

public final class PermissionCheckerModule {

    private final FragmentActivity activity;

    public PermissionCheckerModule(FragmentActivity activity) {
        this.activity = activity;
    }

    public final PermissionChecker createPermissionChecker(PermissionsRepository repository) {
        return new PermissionCheckerImpl(activity.getSupportFragmentManager(), repository);
    }
}
