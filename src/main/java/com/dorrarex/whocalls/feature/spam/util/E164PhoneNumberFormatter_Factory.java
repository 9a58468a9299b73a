/*
 * Dagger Factory that builds E164PhoneNumberFormatter from a Context provider and a Platform
 * provider. get reads both providers and passes them to newInstance.
 */
package com.dorrarex.whocalls.feature.spam.util;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class E164PhoneNumberFormatter_Factory implements Factory<E164PhoneNumberFormatter> {
	private final Provider<Context> context;
	private final Provider<Platform> platform;

	public E164PhoneNumberFormatter_Factory(Provider<Context> provider, Provider<Platform> provider2) {
		context = provider;
		platform = provider2;
	}

	/**
	 * Calls the constructor directly, so each call returns a new formatter.
	 */
	public static E164PhoneNumberFormatter newInstance(Context context, Platform platform) {
		return new E164PhoneNumberFormatter(context, platform);
	}

	/**
	 * Only stores the providers; nothing is read from them until get.
	 */
	public static E164PhoneNumberFormatter_Factory create(Provider<Context> provider, Provider<Platform> provider2) {
		return new E164PhoneNumberFormatter_Factory(provider, provider2);
	}

	@Override
	public E164PhoneNumberFormatter get() {
		// Argument order must match the constructor: context first, then platform.
		return newInstance(context.get(), platform.get());
	}
}
