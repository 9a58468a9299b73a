/*
 * Dagger Factory for NewCommentInteractorImpl, which needs a CommentedPhoneNumbersStorage and a
 * NewCommentRepository. create keeps the two providers, get reads them, and newInstance passes the
 * values to the constructor. The result is a new interactor on each get call.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.domain.impl;

import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.CommentedPhoneNumbersStorage;
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewCommentInteractorImpl_Factory implements Factory<NewCommentInteractorImpl> {
	private final Provider<CommentedPhoneNumbersStorage> storage;
	private final Provider<NewCommentRepository> repository;

	public NewCommentInteractorImpl_Factory(
		Provider<CommentedPhoneNumbersStorage> provider,
		Provider<NewCommentRepository> provider2) {
		this.storage = provider;
		this.repository = provider2;
	}

	/**
	 * The storage comes first and the repository second, in the constructor's parameter order.
	 */
	public static NewCommentInteractorImpl newInstance(
		CommentedPhoneNumbersStorage commentedPhoneNumbersStorage,
		NewCommentRepository newCommentRepository) {
		return new NewCommentInteractorImpl(commentedPhoneNumbersStorage, newCommentRepository);
	}

	public static NewCommentInteractorImpl_Factory create(
		Provider<CommentedPhoneNumbersStorage> provider,
		Provider<NewCommentRepository> provider2) {
		return new NewCommentInteractorImpl_Factory(provider, provider2);
	}

	@Override
	public NewCommentInteractorImpl get() {
		// Each provider is read once per get call. The values go straight to newInstance and are
		// not cached by this factory.
		return newInstance(storage.get(), repository.get());
	}
}
