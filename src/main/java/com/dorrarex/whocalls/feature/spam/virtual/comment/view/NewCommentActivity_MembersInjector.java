/*
 * Dagger MembersInjector that fills the cicerone field of NewCommentActivity from a provider.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public final class NewCommentActivity_MembersInjector
	implements MembersInjector<NewCommentActivity> {
	private Provider<Cicerone<Router>> ciceroneProvider;

	public NewCommentActivity_MembersInjector(
			Provider<Cicerone<Router>> ciceroneProvider) {
		this.ciceroneProvider = ciceroneProvider;
	}

	public static void injectCicerone(NewCommentActivity newCommentActivity, Cicerone<Router> cicerone) {
		// Writes the field directly, so cicerone must stay visible to classes in this package.
		newCommentActivity.cicerone = cicerone;
	}

	@Override
	public void injectMembers(NewCommentActivity newCommentActivity) {
		// Reads the provider on every call, so each injection gets the provider's current value.
		injectCicerone(newCommentActivity, ciceroneProvider.get());
	}
}
