/*
 * Implementations receive the resumed Activity so they can request extra permissions from it.
 */
package com.dorrarex.whocalls.core.permissions;

import android.app.Activity;

public interface AdditionalPermissionsRequestor {
	void request(Activity ac);
}
