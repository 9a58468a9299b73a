/*
 * Fills PermissionExplanationFragment's dependencies by writing directly into its fields rather
 * than through a constructor. The constructor stores one Provider per dependency. injectMembers
 * then pulls a fresh value from each provider and hands it to a matching static setter. The static
 * setters are public, so a component that already holds the instances can call them one by one
 * without building this injector. Because the setters assign the fields directly, those fields in
 * the fragment cannot be private, and renaming one requires changing the matching setter here.
 */
package com.dorrarex.whocalls.feature.explanation.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator;
import com.dorrarex.whocalls.feature.explanation.Mode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionExplanationFragment_MembersInjector implements MembersInjector<PermissionExplanationFragment> {
    private Provider<HeadUpNotificator> notificatorProvider;
    private Provider<Platform> platformProvider;
    private Provider<PermissionsRepository> permissionsRepoProvider;
    private Provider<ExplanationLayoutProvider> layoutProviderProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private Provider<Mode> modeProvider;

    /**
     * Only stores the providers; nothing is resolved until injectMembers runs, so a provider that
     * fails surfaces at injection time, not here.
     */
    public PermissionExplanationFragment_MembersInjector(Provider<HeadUpNotificator> notificatorProvider, Provider<Platform> platformProvider, Provider<PermissionsRepository> permissionsRepoProvider, Provider<ExplanationLayoutProvider> layoutProviderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Mode> modeProvider) {
        this.notificatorProvider = notificatorProvider;
        this.platformProvider = platformProvider;
        this.permissionsRepoProvider = permissionsRepoProvider;
        this.layoutProviderProvider = layoutProviderProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.modeProvider = modeProvider;
    }

    @Override
    public void injectMembers(PermissionExplanationFragment permissionExplanationFragment) {
        injectNotificator(permissionExplanationFragment, this.notificatorProvider.get());
        injectPlatform(permissionExplanationFragment, this.platformProvider.get());
        injectPermissionsRepo(permissionExplanationFragment, this.permissionsRepoProvider.get());
        injectLayoutProvider(permissionExplanationFragment, this.layoutProviderProvider.get());
        injectViewModelFactory(permissionExplanationFragment, this.viewModelFactoryProvider.get());
        injectMode(permissionExplanationFragment, this.modeProvider.get());
    }

    /**
     * Each static setter does a plain assignment and performs no null check, so a null argument is
     * stored as is.
     */
    public static void injectLayoutProvider(PermissionExplanationFragment instance, ExplanationLayoutProvider layoutProvider) {
        instance.layoutProvider = layoutProvider;
    }

    public static void injectMode(PermissionExplanationFragment instance, Mode mode) {
        instance.mode = mode;
    }

    public static void injectNotificator(PermissionExplanationFragment instance, HeadUpNotificator notificator) {
        instance.notificator = notificator;
    }

    public static void injectPermissionsRepo(PermissionExplanationFragment instance, PermissionsRepository permissionsRepository) {
        instance.permissionsRepository = permissionsRepository;
    }

    public static void injectPlatform(PermissionExplanationFragment instance, Platform platform) {
        instance.platform = platform;
    }

    public static void injectViewModelFactory(PermissionExplanationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
