/*
 * Dagger factory for UiLeavedNotifier: create() returns one shared factory from a holder class,
 * and get() constructs a new notifier on every call, so binding scope decides whether instances
 * are shared.
 */
package com.dorrarex.whocalls.core.navigation;

import dagger.internal.Factory;

public final class UiLeavedNotifier_Factory implements Factory<UiLeavedNotifier> {

    private static final class UiLeavedNotifierHolder {
        private static final UiLeavedNotifier_Factory INSTANCE = new UiLeavedNotifier_Factory();
    }

    public static UiLeavedNotifier_Factory create() {
        return UiLeavedNotifierHolder.INSTANCE;
    }

    public static UiLeavedNotifier newInstance() {
        return new UiLeavedNotifier();
    }

    @Override // javax.inject.Provider
    public UiLeavedNotifier get() {
        return newInstance();
    }
}
