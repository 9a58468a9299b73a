/*
 * Dagger factory that produces PermissionChecker instances. get() takes a repository from its
 * provider on each call and passes it, with the stored module, to the static
 * providePermissionChecker. That method calls the module and rejects a null result, and create is
 * the static way to build the factory.
 */
package com.dorrarex.whocalls.core.permissions.di;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionCheckerModule_PermissionCheckerFactory implements Factory<PermissionChecker> {
    private final PermissionCheckerModule module;

    private final Provider<PermissionsRepository> repositoryProvider;

    public PermissionCheckerModule_PermissionCheckerFactory(PermissionCheckerModule module,
                                                            Provider<PermissionsRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static PermissionChecker providePermissionChecker(PermissionCheckerModule instance,
                                                             PermissionsRepository permissionsRepository) {
        // checkNotNull throws with the given message if createPermissionChecker returned null,
        // because the binding is not marked nullable.
        return Preconditions.checkNotNull(instance.createPermissionChecker(permissionsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PermissionCheckerModule_PermissionCheckerFactory create(
            PermissionCheckerModule module, Provider<PermissionsRepository> repositoryProvider) {
        return new PermissionCheckerModule_PermissionCheckerFactory(module, repositoryProvider);
    }

    @Override
    public PermissionChecker get() {
        // Nothing is cached here: each get() asks the provider again and builds a new checker.
        return providePermissionChecker(module, repositoryProvider.get());
    }
}
