package com.dorrarex.whocalls.feature.antiphishing;

/**
 * Helpers for url check results.
 *
 */
public final class UrlCheckResults {
	/**
	 * A null result throws. GOOD and UNKNOWN verdicts both count as not bad.
	 */
	public static final boolean isBad(final UrlCheckResult result) {
		return result.getVerdict() == UrlVerdict.BAD;
	}
}
