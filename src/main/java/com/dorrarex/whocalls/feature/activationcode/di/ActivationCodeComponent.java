package com.dorrarex.whocalls.feature.activationcode.di;

import com.dorrarex.whocalls.feature.activationcode.view.ActivationCodeFragment;

/**
 * Injection entry point for the activation code screen inside the first-run wizard.
 */
public interface ActivationCodeComponent {

    void inject(ActivationCodeFragment fragment);
}
