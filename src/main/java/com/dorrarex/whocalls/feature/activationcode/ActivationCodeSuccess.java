/*
 * Stateless ActivationState used only through its shared INSTANCE field.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeSuccess extends ActivationState {
    public static final ActivationCodeSuccess INSTANCE = new ActivationCodeSuccess();

    private ActivationCodeSuccess() {
        super();
    }
}
