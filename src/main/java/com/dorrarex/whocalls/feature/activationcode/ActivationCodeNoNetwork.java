/*
 * Data-free ActivationState marker; its private constructor leaves INSTANCE as the shared value.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeNoNetwork extends ActivationState {
    public static final ActivationCodeNoNetwork INSTANCE = new ActivationCodeNoNetwork();

    private ActivationCodeNoNetwork() {
        super();
    }
}
