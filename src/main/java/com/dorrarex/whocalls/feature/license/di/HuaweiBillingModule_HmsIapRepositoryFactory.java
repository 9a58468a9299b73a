/*
 * Dagger factory that wraps HuaweiBillingModule.provideIapRepository. get() takes a Context from
 * its provider and asks the module for an IapService, so with the module shown every call yields a
 * new repository.
 */
package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import com.dorrarex.whocalls.feature.license.huawei.IapService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HuaweiBillingModule_HmsIapRepositoryFactory implements Factory<IapService> {
    private final HuaweiBillingModule module;
    private final Provider<Context> contextProvider;

    public HuaweiBillingModule_HmsIapRepositoryFactory(HuaweiBillingModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public IapService get() {
        return proxyHmsIapRepository(this.module, (Context) this.contextProvider.get());
    }

    public static HuaweiBillingModule_HmsIapRepositoryFactory create(HuaweiBillingModule module, Provider<Context> contextProvider) {
        return new HuaweiBillingModule_HmsIapRepositoryFactory(module, contextProvider);
    }

    /**
     * Static path usable without a factory instance. A null result from the module is turned into
     * a NullPointerException rather than being handed to the caller.
     */
    public static IapService proxyHmsIapRepository(HuaweiBillingModule instance, Context context) {
        IapService repository = instance.provideIapRepository(context);
        if (repository != null) {
            return repository;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
