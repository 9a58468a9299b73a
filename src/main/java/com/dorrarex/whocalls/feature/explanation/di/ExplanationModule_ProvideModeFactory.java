/*
 * Supplies the Mode for explanation screens by asking AppModeProvider for it, wrapped so that a
 * null result throws a NullPointerException carrying the given message.
 */
package com.dorrarex.whocalls.feature.explanation.di;

import com.dorrarex.whocalls.feature.explanation.Mode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationModule_ProvideModeFactory implements Factory<Mode> {
    @Override
    public Mode get() {
        return provideMode();
    }

    /**
     * Static so generated components can call it directly without allocating a factory.
     */
    public static Mode provideMode() {
        return Preconditions.checkNotNull(AppModeProvider.mode(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
