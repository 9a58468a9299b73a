/*
 * Stateless ActivationState marker; other classes cannot construct it and use its shared INSTANCE.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeRegionMismatch extends ActivationState {
    public static final ActivationCodeRegionMismatch INSTANCE = new ActivationCodeRegionMismatch();

    private ActivationCodeRegionMismatch() {
        super();
    }
}
