/*
 * Dagger Factory for PhoneNumberCommentRepository, which takes an SdkWrapper and a Context. get
 * reads both providers and passes the values to newInstance, which calls the constructor, so each
 * get call yields a new repository.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.data;

import android.content.Context;

import com.dorrarex.whocalls.sdk.SdkWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkNewCommentRepository_Factory
	implements Factory<PhoneNumberCommentRepository> {
	private final Provider<SdkWrapper> sdkWrapper;
	private final Provider<Context> context;

	public SdkNewCommentRepository_Factory(
		Provider<SdkWrapper> provider, Provider<Context> provider2) {
		this.sdkWrapper = provider;
		this.context = provider2;
	}

	public static PhoneNumberCommentRepository newInstance(
		SdkWrapper sdkWrapper, Context context) {
		// The SdkWrapper comes before the Context here, matching the constructor.
		return new PhoneNumberCommentRepository(sdkWrapper, context);
	}

	public static SdkNewCommentRepository_Factory create(
		Provider<SdkWrapper> provider, Provider<Context> provider2) {
		// Stores the providers only; nothing is read from them until get.
		return new SdkNewCommentRepository_Factory(provider, provider2);
	}

	@Override
	public PhoneNumberCommentRepository get() {
		return newInstance(sdkWrapper.get(), context.get());
	}
}
