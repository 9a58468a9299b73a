/*
 * Dagger Factory for NewCommentViewModel, which needs a NewCommentInteractor, a navigation Router
 * and Analytics. create stores the three providers, get reads them, and newInstance passes the
 * values to the constructor. Each get call therefore builds a separate view model.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class NewCommentViewModel_Factory
	implements Factory<NewCommentViewModel> {
	private final Provider<NewCommentInteractor> interactor;
	private final Provider<Router> router;
	private final Provider<Analytics> analytics;

	public NewCommentViewModel_Factory(Provider<NewCommentInteractor> provider,
		Provider<Router> provider2,
		Provider<Analytics> provider3) {
		this.interactor = provider;
		this.router = provider2;
		this.analytics = provider3;
	}

	/**
	 * The arguments follow the constructor order: interactor, router, analytics. Reordering either
	 * side without the other would fail to compile only where the types differ.
	 */
	public static NewCommentViewModel newInstance(NewCommentInteractor newCommentInteractor,
		Router router,
		Analytics analytics) {
		return new NewCommentViewModel(newCommentInteractor, router, analytics);
	}

	public static NewCommentViewModel_Factory create(
		Provider<NewCommentInteractor> provider,
		Provider<Router> provider2,
		Provider<Analytics> provider3) {
		return new NewCommentViewModel_Factory(provider, provider2, provider3);
	}

	@Override
	public NewCommentViewModel get() {
		// All three providers are read in order on each get call, and nothing is kept between
		// calls.
		return newInstance(interactor.get(), router.get(), analytics.get());
	}
}
