/*
 * ActivationState marker with no fields, exposed only as INSTANCE.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeInvalid extends ActivationState {
    public static final ActivationCodeInvalid INSTANCE = new ActivationCodeInvalid();

    private ActivationCodeInvalid() {
        super();
    }
}
