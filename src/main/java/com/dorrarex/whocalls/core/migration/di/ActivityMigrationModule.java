/*
 * Dagger module that holds the FragmentActivity of one screen so migration code can be given
 * activity-bound objects. It builds the permission checker from that activity's support fragment
 * manager. It also exposes the concrete interactor and the outgoing calls permission migration
 * under their interface types.
 */
package com.dorrarex.whocalls.core.migration.di;

import androidx.fragment.app.FragmentActivity;

import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractorImpl;
import com.dorrarex.whocalls.core.migration.domain.migrations.Migration;
import com.dorrarex.whocalls.core.migration.domain.migrations.OutgoingCallsPermissionMigration;
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.api.PermissionCheckerImpl;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

public final class ActivityMigrationModule {
    private final FragmentActivity activity;


    public ActivityMigrationModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new checker on each call, bound to this activity's fragment manager, so the checker
     * belongs to this activity's lifetime.
     */
    public final PermissionChecker providePermissionChecker(PermissionsRepository repository) {
        return new PermissionCheckerImpl(activity.getSupportFragmentManager(), repository);
    }

    public final InAppMigrationsInteractor provideInteractor(InAppMigrationsInteractorImpl impl) {
        return impl;
    }

    public final Migration provideOutgoingCallsPermissionMigration(OutgoingCallsPermissionMigration migration) {
        return migration;
    }
}
