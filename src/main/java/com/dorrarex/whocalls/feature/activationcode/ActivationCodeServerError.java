/*
 * ActivationState marker without data; the private constructor makes INSTANCE the shared value.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeServerError extends ActivationState {
    public static final ActivationCodeServerError INSTANCE = new ActivationCodeServerError();

    private ActivationCodeServerError() {
        super();
    }
}
