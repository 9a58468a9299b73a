package com.dorrarex.whocalls.core.permissions.api;

import java.util.List;

import unnamed.ValueConsumer;

/**
 * Callbacks receive permission-group numbers, not permission names. The setters return the checker
 * so they can be chained before check().
 */
public interface PermissionChecker {
	PermissionChecker onGranted(ValueConsumer<List<Integer>> callback);

	void check(int... permissionGroups);

	PermissionChecker onShowRationale(ValueConsumer<List<Integer>> callback);

	PermissionChecker onDenied(ValueConsumer<List<Integer>> callback);
}
