/*
 * Data-free ActivationState; the private constructor makes INSTANCE the shared value.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeIdle extends ActivationState {
    public static final ActivationCodeIdle INSTANCE = new ActivationCodeIdle();

    private ActivationCodeIdle() {
        super();
    }
}
