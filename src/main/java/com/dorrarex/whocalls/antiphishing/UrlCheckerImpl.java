/*
 * Turns free text into URL strings and sends single URLs off for checking. extractUrls keeps the
 * string form of each WebUrl that UrlExtractor finds, and checkUrl passes the URL to the held
 * client tagged as ClientType.SmsClient.
 */
package com.dorrarex.whocalls.antiphishing;

import androidx.annotation.NonNull;

import com.dorrarex.components.urlchecker.UrlInfo;
import com.dorrarex.components.webfilter.WebUrl;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import com.dorrarex.components.urlchecker.ClientType;
import unnamed.DeviceInfo2;

/**
 * Implementation of UrlChecker functionality
 */
class UrlCheckerImpl implements UrlChecker {
    private final DeviceInfo2 client;

    UrlCheckerImpl(@NonNull  DeviceInfo2 client) {
        this.client = client;
    }

    @Override
    public Set<String> extractUrls(@NonNull CharSequence text) {
        Set<WebUrl> urls = UrlExtractor.extractAllUrls(text);
        // Sized to the extractor's result; two WebUrls with the same string form become one entry
        // here.
        Set<String> result = new HashSet<>(urls.size());
        for (WebUrl url : urls) {
            result.add(url.getUrl().toString());
        }
        return result;
    }

    @Override
    public UrlInfo checkUrl(@NonNull String url) throws IOException {
        // An IOException from the client reaches the caller unchanged.
        return client.checkUrl(url, ClientType.SmsClient);
    }
}
