/*
 * Stateless ActivationState marker; its private constructor leaves INSTANCE as the shared value.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeAlreadyUsed extends ActivationState {
    public static final ActivationCodeAlreadyUsed INSTANCE = new ActivationCodeAlreadyUsed();

    private ActivationCodeAlreadyUsed() {
        super();
    }
}
