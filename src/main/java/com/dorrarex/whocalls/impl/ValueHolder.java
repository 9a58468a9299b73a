/*
 * Wraps one final reference; a null reference is what hasValue reports as absent.
 */
package com.dorrarex.whocalls.impl;

/**
 * Simple value holder.
 */

@SuppressWarnings("WeakerAccess")
public class ValueHolder<T> {

    private final T value;

    ValueHolder(T value) {
        this.value = value;
    }

    boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }
}
