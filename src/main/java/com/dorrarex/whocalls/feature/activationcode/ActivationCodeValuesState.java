/*
 * ActivationState that carries two immutable int values set at construction; unlike the singleton
 * states, each instance is built with its own pair.
 */
package com.dorrarex.whocalls.feature.activationcode;

public final class ActivationCodeValuesState extends ActivationState {
    private final int firstValue;
    private final int secondValue;

    public ActivationCodeValuesState(int first, int second) {
        super();
        firstValue = first;
        secondValue = second;
    }

    public final int getSecondValue() {
        return secondValue;
    }

    public final int getFirstValue() {
        return firstValue;
    }
}
