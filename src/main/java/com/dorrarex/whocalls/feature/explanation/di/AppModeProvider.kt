/*
 * Dagger module that binds Mode.APP for components built with it, selecting the app-mode
 * explanation view models.
 */
package com.dorrarex.whocalls.feature.explanation.di

import com.dorrarex.whocalls.feature.explanation.Mode

import dagger.Module
import dagger.Provides

@Module
abstract class AppModeProvider {
    companion object {
        @Provides
        @JvmStatic
        fun mode(): Mode {
            return Mode.APP
        }
    }
}
