/*
 * Fluent permission API: register granted, rationale and denied callbacks, each receiving
 * permission group numbers, then call check with the groups to request.
 */
package com.dorrarex.whocalls.core.permissions.api;

import java.util.List;

import androidx.core.util.Consumer;

public interface PermissionChecker {
	PermissionChecker onGranted(Consumer<List<Integer>> callback);

	void check(int... permissionGroups);

	PermissionChecker onShowRationale(Consumer<List<Integer>> callback);

	PermissionChecker onDenied(Consumer<List<Integer>> callback);
}
