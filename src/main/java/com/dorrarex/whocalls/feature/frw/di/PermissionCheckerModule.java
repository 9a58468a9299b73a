/*
 * Builds the PermissionChecker for the wizard from the current activity's support FragmentManager
 * and a PermissionsRepository, so each checker is bound to the activity it was built from.
 */
package com.dorrarex.whocalls.feature.frw.di;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.api.PermissionCheckerImpl;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

public final class PermissionCheckerModule {

	public final PermissionChecker bindPermissionChecker(AppCompatActivity activity, PermissionsRepository repository) {
		return new PermissionCheckerImpl(activity.getSupportFragmentManager(), repository);
	}

}
