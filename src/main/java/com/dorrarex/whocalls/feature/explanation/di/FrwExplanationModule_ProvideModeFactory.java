/*
 * Supplies the Mode for explanation screens from FrwModeProvider, wrapped so that a null result
 * throws a NullPointerException carrying the given message.
 */
package com.dorrarex.whocalls.feature.explanation.di;

import com.dorrarex.whocalls.feature.explanation.Mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrwExplanationModule_ProvideModeFactory implements Factory<Mode> {
    @Override
    public Mode get() {
        return provideMode();
    }

    /**
     * Static so generated components can call it without a factory instance.
     */
    public static Mode provideMode() {
        return Preconditions.checkNotNull(FrwModeProvider.mode(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
