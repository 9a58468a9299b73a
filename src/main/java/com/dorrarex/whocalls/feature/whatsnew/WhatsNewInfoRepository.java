package com.dorrarex.whocalls.feature.whatsnew;

/**
 * Access to the state used by the what's new screen.
 *
 * We can check:
 * - whether the app was freshly installed rather than updated
 * - the current release version
 * - per-feature flags stored in preferences
 */

public interface WhatsNewInfoRepository {
	/**
	 * True when the app has not been updated since it was first installed.
	 */
	boolean isFreshInstall();
	int getReleaseVersion();
	boolean isEnabled();
	void setFlag(String flag, boolean value);
	boolean getFlag(String flag);
}
