package com.dorrarex.whocalls.feature.activationcode;

/**
 * The device time differs from the server time, so the code cannot be activated. Carries no
 * data, so one shared instance stands for this state.
 */
public final class ActivationCodeTimeNotSynced extends ActivationState {
    public static final ActivationCodeTimeNotSynced INSTANCE = new ActivationCodeTimeNotSynced();

    private ActivationCodeTimeNotSynced() {
        super();
    }
}
