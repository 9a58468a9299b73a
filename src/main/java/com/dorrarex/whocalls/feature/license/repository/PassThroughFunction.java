/*
 * Zip combiner for the retry handler that drops the error and yields the attempt number from the
 * paired range, shared through one instance.
 */
package com.dorrarex.whocalls.feature.license.repository;

import io.reactivex.functions.BiFunction;

public final class PassThroughFunction implements BiFunction<Throwable, Integer, Integer> {

	public static final PassThroughFunction INSTANCE = new PassThroughFunction();

	private PassThroughFunction() {
	}

	@Override
	public final Integer apply(Throwable throwable, Integer attempt) throws Exception {
		return attempt;
	}
}
