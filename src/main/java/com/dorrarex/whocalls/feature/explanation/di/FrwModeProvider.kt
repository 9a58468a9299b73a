/*
 * Dagger module binding Mode.FRW, so PermissionExplanationFragment uses
 * FrwPermissionExplanationViewModel whatever the permission type.
 */
package com.dorrarex.whocalls.feature.explanation.di

import com.dorrarex.whocalls.feature.explanation.Mode

import dagger.Module
import dagger.Provides

@Module
abstract class FrwModeProvider {

    companion object {
        @Provides
        @JvmStatic
        fun mode(): Mode {
            return Mode.FRW
        }
    }
}
