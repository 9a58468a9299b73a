/*
 * Creates ViewModels by looking up the requested class in an injected map of providers. The class
 * must be an exact key; otherwise creation fails with IllegalArgumentException.
 */
package com.dorrarex.whocalls.core.view.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val viewModelProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {


        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val provider = viewModelProviders[modelClass]
                    ?: throw IllegalArgumentException("No such provider for ${modelClass.canonicalName}")
            // The cast is unchecked, so a provider stored under the wrong key fails only where the
            // result is used.
            return provider.get() as T
        }
    }
