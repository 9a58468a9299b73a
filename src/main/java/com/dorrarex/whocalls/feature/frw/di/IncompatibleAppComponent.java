/*
 * Child component whose one entry point fills a FrwIncompatibleAppsFragment.
 */
package com.dorrarex.whocalls.feature.frw.di;

import com.dorrarex.whocalls.feature.frw.view.fragments.FrwIncompatibleAppsFragment;

public interface IncompatibleAppComponent {

	void inject(FrwIncompatibleAppsFragment frwIncompatibleAppsFragment);

}
