/*
 * Dagger Factory for CommentedNumbersRepository, built from SharedPreferences and a Gson instance.
 * create stores the two providers, and get reads them and hands the values to newInstance, which
 * calls the constructor.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentedPhoneNumbersStorageImpl_Factory
	implements Factory<CommentedNumbersRepository> {
	private final Provider<SharedPreferences> preferences;
	private final Provider<Gson> gson;

	public CommentedPhoneNumbersStorageImpl_Factory(
		Provider<SharedPreferences> provider, Provider<Gson> provider2) {
		this.preferences = provider;
		this.gson = provider2;
	}

	/**
	 * Builds a new repository on each call, with preferences first and Gson second, matching the
	 * constructor's parameter order.
	 */
	public static CommentedNumbersRepository newInstance(
		SharedPreferences sharedPreferences, Gson gson) {
		return new CommentedNumbersRepository(sharedPreferences, gson);
	}

	public static CommentedPhoneNumbersStorageImpl_Factory create(
		Provider<SharedPreferences> provider, Provider<Gson> provider2) {
		return new CommentedPhoneNumbersStorageImpl_Factory(provider, provider2);
	}

	@Override
	public CommentedNumbersRepository get() {
		// Both providers are read on every get call, so each repository receives whatever they
		// supply at that moment.
		return newInstance(preferences.get(), gson.get());
	}
}
