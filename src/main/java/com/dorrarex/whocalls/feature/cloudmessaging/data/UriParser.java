package com.dorrarex.whocalls.feature.cloudmessaging.data;

/**
 * Declares parsing a URL into a LinkWrapper, reading one of its query parameters, and checking
 * whether a URL is valid.
 */
public interface UriParser {

	LinkWrapper parse(String url);

	String getQueryParameter(LinkWrapper uri, String key);

	boolean isValidUrl(String url);

}
