/*
 * Implements UriParser with Android's Uri parsing and URLUtil validation, wrapping each parsed Uri
 * in a LinkWrapper.
 */
package com.dorrarex.whocalls.feature.cloudmessaging.data;

import android.net.Uri;
import android.webkit.URLUtil;

public final class UriParserImpl implements UriParser {

	@Override
	public String getQueryParameter(LinkWrapper linkWrapper, String key) {
		return linkWrapper.getUri().getQueryParameter(key);
	}

	@Override
	public LinkWrapper parse(String url) {

		// Uri.parse does not validate its input, so callers check isValidUrl first, as
		// CloudMessagingInteractorImpl does.
		return new LinkWrapper(Uri.parse(url));
	}

	@Override
	public boolean isValidUrl(String url) {
		return URLUtil.isValidUrl(url);
	}
}
