/*
 * Hands out Kotlin's shared IO coroutine dispatcher through io().
 */
package com.dorrarex.whocalls.core.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatchersModule {

    public final CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }
}
