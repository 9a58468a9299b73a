/*
 * Declares the injection entry point that fills a CheckingNumberFragment's dependencies.
 */
package com.dorrarex.whocalls.feature.checking.di;

import com.dorrarex.whocalls.feature.checking.view.CheckingNumberFragment;

public interface CheckingNumberComponent {

    void inject(CheckingNumberFragment target);

}
