package com.dorrarex.whocalls.feature.rateus.di;

import com.dorrarex.whocalls.feature.rateus.view.RateUsActivity;

/**
 * Injection entry point for the rate-us screen.
 */
public interface RateUsComponentProvider {

    void inject(RateUsActivity rateUsActivity);
}
