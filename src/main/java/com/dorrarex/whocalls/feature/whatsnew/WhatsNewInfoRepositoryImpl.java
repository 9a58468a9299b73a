/*
 * Reads install state, the release version and a config switch for the what's new screen, and
 * stores per-feature boolean flags in the injected SharedPreferences. All four collaborators
 * arrive through the constructor and are held in final fields, and no method keeps any other
 * state.
 */
package com.dorrarex.whocalls.feature.whatsnew;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.version.ReleaseVersionProvider;

public final class WhatsNewInfoRepositoryImpl implements WhatsNewInfoRepository {

	/**
	 * Put in front of every flag name, so flag "x" is read and written under the key "WhatsNew.x"
	 * and stays apart from other keys in the same preferences.
	 */
	private static final String PREFIX = "WhatsNew.";

	public WhatsNewInfoRepositoryImpl(CustomizationConfig customizationConfig, SharedPreferences preferences,
									  Context context, ReleaseVersionProvider releaseVersionProvider) {
		mPreferences = preferences;
		mContext = context;
		mConfig = customizationConfig;
		mReleaseVersionProvider = releaseVersionProvider;
	}

	private final CustomizationConfig mConfig;
	private final SharedPreferences mPreferences;
	private final Context mContext;
	private final ReleaseVersionProvider mReleaseVersionProvider;

	@Override
	public boolean isFreshInstall() {
		try {
			final PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			// Equal timestamps mean the package has not been updated since it was installed.
			return pi.firstInstallTime == pi.lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			// sneakyThrow never returns; the throw keyword is there only so the compiler sees that
			// the method exits.
			throw sneakyThrow(e);
		}
	}

	@Override
	public int getReleaseVersion() {
		// Only the provider's minor version is returned, not a full version.
		return mReleaseVersionProvider.getMinorVersion();
	}

	@Override
	public boolean isEnabled() {
		return mConfig.isWhatsNewEnabled();
	}

	@Override
	public void setFlag(String flag, boolean value) {
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		mPreferences.edit().putBoolean(PREFIX + flag, value).apply();
	}

	@Override
	public boolean getFlag(String flag) {
		// A flag that was never written reads as false.
		return mPreferences.getBoolean(PREFIX + flag, false);
	}

	// Rethrows a checked exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
