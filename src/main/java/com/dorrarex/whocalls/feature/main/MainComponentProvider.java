/*
 * Lets any implementing object hand out its MainComponent for dependency lookup.
 */
package com.dorrarex.whocalls.feature.main;

import com.dorrarex.whocalls.feature.main.di.MainComponent;

/**
 * Предоставляет {@link MainComponent}.
 */
public interface MainComponentProvider {
    MainComponent getMainComponent();
}
