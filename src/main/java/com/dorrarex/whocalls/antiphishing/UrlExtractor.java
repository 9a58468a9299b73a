/*
 * Finds web links in free text with two independent detectors, the Patterns.WEB_URL regex and
 * Linkify, and merges their hits into one HashSet of WebUrl values. Each candidate string goes
 * through addUrl, which drops any that the WebUrl constructor rejects; empty text gives an empty
 * set.
 */
package com.dorrarex.whocalls.antiphishing;

import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.dorrarex.components.webfilter.WebUrl;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

final class UrlExtractor {
    static Set<WebUrl> extractAllUrls(@NonNull CharSequence text) {
        Set<WebUrl> urls = extractWebUrls(text);
        urls.addAll(extractLinkifiedUrls(text));

        return urls;
    }

    // Extract links found by Linkify
    private static Set<WebUrl> extractLinkifiedUrls(@NonNull CharSequence text) {
        // The spans go onto a Spannable copy, so the caller's text is left unmarked.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        Set<WebUrl> urls = new HashSet<>(spans.length);
        for (URLSpan span : spans) {
            addUrl(urls, span.getURL());
        }
        return urls;
    }

    // Extract links matching Patterns.WEB_URL
    private static Set<WebUrl> extractWebUrls(@NonNull CharSequence text) {
        Set<WebUrl> urls = new HashSet<>();
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String link = matcher.group();
            addUrl(urls, link);
        }
        return urls;
    }

    /**
     * Parse failures are swallowed, so a malformed link just drops out of the result.
     */
    private static void addUrl(@NonNull Collection<WebUrl> urls, @NonNull String link) {
        try {
            urls.add(new WebUrl(link));
        } catch (MalformedURLException | URISyntaxException ignore) {
        }
    }
}
