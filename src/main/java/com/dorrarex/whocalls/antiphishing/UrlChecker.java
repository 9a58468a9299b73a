package com.dorrarex.whocalls.antiphishing;

import androidx.annotation.NonNull;

import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.utils.annotations.PublicAPI;

import java.io.IOException;
import java.util.Set;

/**
 * Manager that provides url extraction and checking functionality.
 */
@PublicAPI
public interface UrlChecker {
    /**
     * Extracts urls from the given text.
     */
    Set<String> extractUrls(@NonNull CharSequence text);

    /**
     * Checks provided url
     * @param url the url to check
     * @return UrlInfo object
     * @throws IOException if the check fails
     */
    UrlInfo checkUrl(@NonNull String url) throws IOException;
}
