/*
 * ActivationState marker with no data, used through the single INSTANCE field.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeExpired extends ActivationState {
    public static final ActivationCodeExpired INSTANCE = new ActivationCodeExpired();

    private ActivationCodeExpired() {
        super();
    }
}
