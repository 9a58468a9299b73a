/*
 * Builds FrwRouter instances from providers of the activity, the Platform and the Config. get()
 * resolves all three providers on each call and constructs a new router, with no caching.
 */
package com.dorrarex.whocalls.feature.frw;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrwRouter_Factory implements Factory<FrwRouter> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<Platform> platformProvider;
    private final Provider<Config> configProvider;

    public FrwRouter_Factory(Provider<AppCompatActivity> activityProvider2, Provider<Platform> platformProvider2, Provider<Config> configProvider2) {
        this.activityProvider = activityProvider2;
        this.platformProvider = platformProvider2;
        this.configProvider = configProvider2;
    }

    @Override
    public FrwRouter get() {
        return newFrwRouter(this.activityProvider.get(), this.platformProvider.get(), this.configProvider.get());
    }

    public static FrwRouter_Factory create(Provider<AppCompatActivity> activityProvider2, Provider<Platform> platformProvider2, Provider<Config> configProvider2) {
        return new FrwRouter_Factory(activityProvider2, platformProvider2, configProvider2);
    }

    /**
     * Lets callers that already hold the three dependencies skip the providers.
     */
    public static FrwRouter newFrwRouter(AppCompatActivity activity, Platform platform, Config config) {
        return new FrwRouter(activity, platform, config);
    }
}
