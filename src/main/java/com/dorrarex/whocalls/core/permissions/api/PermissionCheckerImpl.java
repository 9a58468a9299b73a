/*
 * Adapts group-number permission requests onto a headless PermissionRequestFragment. check expands
 * group numbers into permission names through PermissionsRepository and hands them to the
 * fragment; each result list of names is mapped back to group numbers before the matching callback
 * runs. The fragment is found by tag or added with commitNow on the first check, then cached here.
 * Callbacks default to no-ops and are read only when results arrive, so a callback registered
 * after check but before the answer is still used.
 */
package com.dorrarex.whocalls.core.permissions.api;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import androidx.core.util.Consumer;

public class PermissionCheckerImpl implements PermissionChecker {
	/**
	 * Lookup key for the request fragment, so checkers sharing a FragmentManager reuse one
	 * fragment.
	 */
	private static final String TAG = "h";

	private final Consumer<List<Integer>> noOpCallback = integers -> {};

	private final FragmentManager activity;
	private final PermissionsRepository permissionsRepository;
	private PermissionRequestFragment permissionFragment;

	private Consumer<List<Integer>> grantedCallback = noOpCallback;
	private Consumer<List<Integer>> deniedCallback = noOpCallback;
	private Consumer<List<Integer>> rationaleCallback = noOpCallback;

	/**
	 * Snapshot of groups 0 to 4 taken at construction and used only for reverse lookup; check
	 * queries the repository again for names.
	 */
	private Map<Integer, Set<String>> permissionGroups;

	public PermissionCheckerImpl(FragmentManager activity, PermissionsRepository permissionsRepository) {
		this.activity = activity;
		this.permissionsRepository = permissionsRepository;
		initPermissionGroups();
	}

	@SuppressLint("UseSparseArrays") private void initPermissionGroups() {
		this.permissionGroups = new HashMap<>();

		permissionGroups.put(0, permissionsRepository.getPermissions(0));
		permissionGroups.put(1, permissionsRepository.getPermissions(1));
		permissionGroups.put(2, permissionsRepository.getPermissions(2));
		permissionGroups.put(3, permissionsRepository.getPermissions(3));
		permissionGroups.put(4, permissionsRepository.getPermissions(4));
	}

	private PermissionRequestFragment findOrCreatePermissionFragment() {
		PermissionRequestFragment ret = (PermissionRequestFragment) activity.findFragmentByTag(TAG);

		if (ret == null) {
			ret = new PermissionRequestFragment();
			FragmentTransaction transaction = activity.beginTransaction();
			transaction.add(ret, TAG);
			// Attaches synchronously so requestPermissions can be called on the returned fragment
			// right away.
			transaction.commitNow();
		}

		return ret;
	}

	private PermissionRequestFragment getPermissionFragment() {
		if (permissionFragment == null) {
			permissionFragment = findOrCreatePermissionFragment();
		}

		return permissionFragment;
	}

	private Set<String> collectPermissionNames(int... permissionGroups) {
		Set<String> permissions = new HashSet<>();

		for (int permissionGroup : permissionGroups) {
			permissions.addAll(permissionsRepository.getPermissions(permissionGroup));
		}

		return permissions;
	}

	/**
	 * Adds every group containing each name, keeping duplicates: granted names a and b that both
	 * sit in group 1 give [1, 1]; a name found in two groups adds both keys, and a name in no
	 * group adds nothing.
	 */
	private List<Integer> mapToPermissionGroups(List<String> p) {
		List<Integer> ret = new ArrayList<>();

		for (String item : p) {
			// Called only for the side effect on ret; the filtered map it returns is discarded.
			MapsKt.filter(
					permissionGroups,
					v -> {
						boolean matched = CollectionsKt.any(v.getValue(), v2 -> v2.equals(item));
						if (matched) {
							ret.add(v.getKey());
						}
						return matched;
					}
			);
		}

		return ret;
	}

	@Override
	public PermissionChecker onGranted(Consumer<List<Integer>> callback) {
		this.grantedCallback = callback;
		return this;
	}

	@Override
	public void check(int... permissionGroups) {
		// If every requested group has no permission names, the set is empty, the fragment returns
		// early and no callback ever fires.
		getPermissionFragment().requestPermissionGroups(collectPermissionNames(permissionGroups),
				p -> grantedCallback.accept(mapToPermissionGroups(p)),
				p -> deniedCallback.accept(mapToPermissionGroups(p)),
				p -> rationaleCallback.accept(mapToPermissionGroups(p)));
	}

	@Override
	public PermissionChecker onShowRationale(Consumer<List<Integer>> callback) {
		this.rationaleCallback = callback;
		return this;
	}

	@Override
	public PermissionChecker onDenied(Consumer<List<Integer>> callback) {
		this.deniedCallback = callback;
		return this;
	}
}
