/*
 * Stateless ActivationState marker; outside code can only use its shared INSTANCE.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeInProgress extends ActivationState {
    public static final ActivationCodeInProgress INSTANCE = new ActivationCodeInProgress();

    private ActivationCodeInProgress() {
        super();
    }
}
