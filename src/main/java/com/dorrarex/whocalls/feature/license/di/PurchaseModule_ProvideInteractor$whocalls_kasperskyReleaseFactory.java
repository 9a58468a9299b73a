/*
 * Dagger factory that exposes a PurchaseInteractorImpl as its PurchaseRepository interface. get()
 * pulls the implementation from its provider and passes it to proxyProvideInteractor, which
 * returns the same object under the interface type.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.license.PurchaseInteractorImpl;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory implements Factory<PurchaseRepository> {
    private final PurchaseModule module;
    private final Provider<PurchaseInteractorImpl> interactorProvider;

    public PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory(PurchaseModule module, Provider<PurchaseInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    public PurchaseRepository get() {
        return proxyProvideInteractor(this.module, (PurchaseInteractorImpl) this.interactorProvider.get());
    }

    public static PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory create(PurchaseModule module, Provider<PurchaseInteractorImpl> interactorProvider) {
        return new PurchaseModule_ProvideInteractor$whocalls_kasperskyReleaseFactory(module, interactorProvider);
    }

    /**
     * The module call runs only for its effect: its return value is dropped and the argument
     * itself is returned. That is the same reference, because provideInteractor returns its input.
     * The null check therefore tests the argument and throws NullPointerException when the
     * provider supplied null.
     */
    public static PurchaseRepository proxyProvideInteractor(PurchaseModule instance, PurchaseInteractorImpl purchaseInteractorImpl) {
        instance.provideInteractor(purchaseInteractorImpl);
        if (purchaseInteractorImpl != null) {
            return purchaseInteractorImpl;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
