/*
 * Headless, retained fragment that issues runtime permission requests under request code 21 and
 * routes the answers to three callbacks. requestPermissionGroups replaces the stored callbacks on
 * each call, so a second request sent before the first answer arrives also receives the first
 * answer. setRetainInstance keeps this instance, and with it the stored callbacks, across
 * configuration changes.
 */
package com.dorrarex.whocalls.core.permissions.api;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.FragmentPermissions;
import androidx.core.util.Consumer;

public class PermissionRequestFragment extends Fragment {

	private final Consumer<List<String>> noOpCallback = strings -> {
	};

	private Consumer<List<String>> grantedCallback = noOpCallback;
	private Consumer<List<String>> deniedCallback = noOpCallback;
	private Consumer<List<String>> rationaleCallback = noOpCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	/**
	 * Stores the callbacks and requests the given permissions; does nothing if the set is empty.
	 */
	public void requestPermissionGroups(Set<String> permissions, Consumer<List<String>> grantedCallback,
			Consumer<List<String>> deniedCallback, Consumer<List<String>> rationaleCallback) {

		if (permissions.isEmpty()) {
			return;
		}

		this.grantedCallback = grantedCallback;
		this.deniedCallback = deniedCallback;
		this.rationaleCallback = rationaleCallback;

		// Code 21 must match the case in onRequestPermissionsResult; answers under any other code
		// are ignored.
		requestPermissions(permissions.toArray(new String[0]), 21);
	}

	/**
	 * Splits the request results into granted, denied and rationale lists and passes each
	 * non-empty list to its callback.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 21:
				final List<String> granted = new ArrayList<>();
				final List<String> denied = new ArrayList<>();
				final List<String> show_rationale = new ArrayList<>();
				boolean permissionCheckEnabled;
				// grantResults is indexed in parallel with permissions. Every refused permission
				// goes to denied, and also to show_rationale when
				// FragmentPermissions.isPermanentlyDenied returns true, so the two lists can
				// overlap.
				for (int i = 0; i < permissions.length; i++) {
					String permission = permissions[i];
					permissionCheckEnabled = grantResults[i] == PackageManager.PERMISSION_GRANTED;
					boolean shouldShowRationale = FragmentPermissions.isPermanentlyDenied(this, permission);

					if (permissionCheckEnabled) {
						granted.add(permission);
					} else {
						if (shouldShowRationale) {
							show_rationale.add(permission);
						}
						denied.add(permission);
					}
				}
				// Callbacks run in the order granted, denied, rationale, so one mixed answer can
				// invoke all three; an empty results array invokes none.
				if (!granted.isEmpty()) {
					grantedCallback.accept(granted);
				}
				if (!denied.isEmpty()) {
					deniedCallback.accept(denied);
				}
				if (!show_rationale.isEmpty()) {
					rationaleCallback.accept(show_rationale);
				}
				break;
		}
	}
}
