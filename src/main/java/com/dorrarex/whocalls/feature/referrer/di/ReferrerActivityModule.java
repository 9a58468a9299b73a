package com.dorrarex.whocalls.feature.referrer.di;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Gives the referrer activation graph the activity that hosts the screen.
 */
public final class ReferrerActivityModule {

	private final AppCompatActivity activity;

	public ReferrerActivityModule(final AppCompatActivity activity) {
		this.activity = activity;
	}

	public final AppCompatActivity getActivity() {
		return activity;
	}
}
