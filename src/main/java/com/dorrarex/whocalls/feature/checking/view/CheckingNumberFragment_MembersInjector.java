/*
 * Fills three fields of a CheckingNumberFragment with values taken from Dagger providers. Each
 * static inject method writes one field and can be called on its own. injectMembers gets a value
 * from each provider and writes the fields in a fixed order: view model factory, platform, then
 * discount interactor.
 */
package com.dorrarex.whocalls.feature.checking.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckingNumberFragment_MembersInjector implements MembersInjector<CheckingNumberFragment> {

	public static void injectFactory(CheckingNumberFragment instance, ViewModelProvider.Factory factory) {
		// Writes the fragment's field directly, so that field must be visible from this package.
		instance.factory = factory;
	}

	public static void injectPlatform(CheckingNumberFragment instance, Platform platform) {
		instance.platform = platform;
	}

	public static void injectDiscountInteractor(CheckingNumberFragment instance, DiscountInteractor discountInteractor) {
		instance.discountInteractor = discountInteractor;
	}

	private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
	private Provider<Platform> platformProvider;
	private Provider<DiscountInteractor> discountInteractorProvider;

	public CheckingNumberFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
			Provider<Platform> platformProvider, Provider<DiscountInteractor> discountInteractorProvider) {
		this.viewModelFactoryProvider = viewModelFactoryProvider;
		this.platformProvider = platformProvider;
		this.discountInteractorProvider = discountInteractorProvider;
	}

	@Override
	public void injectMembers(CheckingNumberFragment instance) {
		// get() is called on every injection, so whether fragments share an instance depends on
		// how each provider is scoped.
		injectFactory(instance, viewModelFactoryProvider.get());
		injectPlatform(instance, platformProvider.get());
		injectDiscountInteractor(instance, discountInteractorProvider.get());
	}
}
