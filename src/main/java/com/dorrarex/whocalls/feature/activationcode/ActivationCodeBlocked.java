/*
 * Stateless ActivationState marker exposed only through its shared INSTANCE field.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeBlocked extends ActivationState {
    public static final ActivationCodeBlocked INSTANCE = new ActivationCodeBlocked();

    private ActivationCodeBlocked() {
        super();
    }
}
