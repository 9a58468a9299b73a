package com.dorrarex.whocalls.feature.frw.di;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.frw.Controller;
import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.frw.FrwStandAloneController;

public final class FrwScreensModule {

	/**
	 * Indicates whether FRW runs in standalone mode,
	 * which selects the controller used for navigation
	 */
	private final boolean standaloneMode;
	/**
	 * Kept for the module's lifetime and returned unchanged by getActivity.
	 */
	private final AppCompatActivity activity;

	/**
	 * @param standaloneMode indicates that FRW is loaded independently, not as part of the main scenario
	 * @param activity current activity that holds the FRW screens
	 */
	public FrwScreensModule(final boolean standaloneMode, final AppCompatActivity activity) {
		this.standaloneMode = standaloneMode;
		this.activity = activity;
	}

	public final boolean isStandaloneMode() {
		return standaloneMode;
	}

	public final AppCompatActivity getActivity() {
		return activity;
	}

	/**
	 * Both controllers arrive already built, and the flag only picks one. For example, true
	 * returns standaloneController and false returns controller.
	 */
	public final Controller provideController(FrwController controller,
								 FrwStandAloneController standaloneController) {
		return standaloneMode ? standaloneController : controller;
	}


}
