/*
 * Dagger MembersInjector for NewCommentFragment. It sets the fragment's localeProvider and
 * vmFactory fields from two providers, one static inject method per field, and injectMembers calls
 * both.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view;

import com.dorrarex.whocalls.core.platform.locale.LocaleProvider;
import com.dorrarex.whocalls.core.view.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewCommentFragment_MembersInjector
	implements MembersInjector<NewCommentFragment> {
	private Provider<LocaleProvider> localeProvider;
	private Provider<ViewModelFactory> viewModelFactory;

	public NewCommentFragment_MembersInjector(
			Provider<LocaleProvider> localeProvider,
			Provider<ViewModelFactory> viewModelFactory) {
		this.localeProvider = localeProvider;
		this.viewModelFactory = viewModelFactory;
	}

	/**
	 * Assigns the field directly, so localeProvider must stay visible within this package.
	 */
	public static void injectLocaleProvider(NewCommentFragment newCommentFragment, LocaleProvider localeProvider) {
		newCommentFragment.localeProvider = localeProvider;
	}

	/**
	 * Assigns the fragment's vmFactory field directly; it needs the same package-level visibility.
	 */
	public static void injectVmFactory(NewCommentFragment newCommentFragment, ViewModelFactory vmFactory) {
		newCommentFragment.vmFactory = vmFactory;
	}

	@Override
	public void injectMembers(NewCommentFragment newCommentFragment) {
		// The locale provider is injected before the view model factory; each provider is read
		// once per injectMembers call.
		injectLocaleProvider(newCommentFragment, localeProvider.get());
		injectVmFactory(newCommentFragment, viewModelFactory.get());
	}
}
