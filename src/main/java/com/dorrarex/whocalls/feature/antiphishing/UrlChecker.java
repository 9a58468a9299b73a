package com.dorrarex.whocalls.feature.antiphishing;

import java.io.IOException;
import java.util.List;

/**
 * An interface for Url checking feature.
 */
public interface UrlChecker {
	/**
	 * Check url, and returns verdict about this URL's harmfullness.
	 *
	 * @param url An url string to check.
	 * @return UrlCheckResult object which may contain the information about the harmfullness of the checked URL
	 * @throws IOException if the check fails
	 */
	UrlCheckResult checkUrl(final String url) throws IOException;

	/**
	 * Find urls in the string.
	 *
	 * @param string String which is searched for the urls.
	 * @return List<String> which contains the urls found in the string.
	 */
	List<String> findUrls(final String string);
}
