/*
 * Dagger module that binds the CallObserver interface to CallsObserverImpl, so any request for
 * CallObserver receives the injected implementation unchanged.
 */
package com.dorrarex.whocalls.feature.popup.di;

import com.dorrarex.whocalls.feature.popup.view.CallObserver;
import com.dorrarex.whocalls.feature.popup.view.CallsObserverImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class PopupModule {

    @Provides
    public CallObserver callObserver(CallsObserverImpl impl) {
        return impl;
    }
}
