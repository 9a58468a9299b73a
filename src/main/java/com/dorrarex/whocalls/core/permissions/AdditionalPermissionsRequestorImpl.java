package com.dorrarex.whocalls.core.permissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks, from the resumed activity, for the permissions the manifest requests and the user has not
 * granted yet. Nothing is asked when all of them are granted.
 */
public class AdditionalPermissionsRequestorImpl implements AdditionalPermissionsRequestor {

	private static final int REQUEST_CODE = 4242;

	@Override
	public void request(Activity ac) {
		String[] requested;
		try {
			PackageInfo info = ac.getPackageManager().getPackageInfo(ac.getPackageName(), PackageManager.GET_PERMISSIONS);
			requested = info.requestedPermissions;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (requested == null) {
			return;
		}
		List<String> missing = new ArrayList<>();
		for (String permission : requested) {
			if (ContextCompat.checkSelfPermission(ac, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (!missing.isEmpty()) {
			ActivityCompat.requestPermissions(ac, missing.toArray(new String[0]), REQUEST_CODE);
		}
	}
}
