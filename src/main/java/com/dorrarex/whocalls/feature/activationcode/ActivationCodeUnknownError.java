/*
 * Data-free ActivationState marker; other classes use its single INSTANCE because the constructor
 * is private.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeUnknownError extends ActivationState {
    public static final ActivationCodeUnknownError INSTANCE = new ActivationCodeUnknownError();

    private ActivationCodeUnknownError() {
        super();
    }
}
