package com.dorrarex.whocalls.feature.frw.di;

/**
 * Provides access to the FrwScreensComponent
 */
public interface FrwScreensComponentProvider {

    /**
     * FirstRunWizardStandAloneActivity creates its component lazily on the first call.
     */
    FrwScreensComponent getFrwScreensComponent();

}
