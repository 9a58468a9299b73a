package com.dorrarex.whocalls.feature.referrer.di;

/**
 * Tells the referrer activation graph whether the screen runs inside the first run wizard.
 */
public final class ReferrerActivationProviderModule {

	private final boolean firstRunWizard;

	public ReferrerActivationProviderModule(final boolean firstRunWizard) {
		this.firstRunWizard = firstRunWizard;
	}

	public final boolean isFirstRunWizard() {
		return firstRunWizard;
	}
}
