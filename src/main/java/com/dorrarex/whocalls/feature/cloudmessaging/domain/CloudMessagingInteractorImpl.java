package com.dorrarex.whocalls.feature.cloudmessaging.domain;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.cloudmessaging.data.CloudMessageWrapper;
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParser;

/**
 * Turns a cloud message into a call notification and opens valid URLs in the browser.
 * handleMessage replaces a missing title or body with a default value. It keeps the link only when
 * the parser judges it a valid URL, then passes everything with the sound flag to the notificator.
 * handleUrl opens a URL only when the parser accepts it.
 */
public final class CloudMessagingInteractorImpl implements CloudMessagingInteractor {

    private final DefaultNotificator notificator;
    private final UriParser uriParser;
    private final Browser browser;

    public CloudMessagingInteractorImpl(DefaultNotificator notificator, UriParser uriParser, Browser browser) {
        this.notificator = notificator;
        this.uriParser = uriParser;
        this.browser = browser;
    }

	@Override
	public void handleMessage(CloudMessageWrapper message) {

        String title = message.getTitle();
        String defaultTitle = "";
        if (title == null)
            title = defaultTitle;

        String body = message.getBody();
        String defaultMessageBody = "";

        if (body == null)
            body = defaultMessageBody;

		boolean isSound = message.isSoundOn();

        LinkWrapper deepLink = null;
        String link = message.getLink();

        // The null check comes first so the parser is never given null; an invalid link leaves
        // deepLink null, and the notification is shown without a link.
        if (link != null && uriParser.isValidUrl(link)) {
            deepLink = uriParser.parse(message.getLink());
        }

        if (deepLink != null) {
            notificator.showCallNotification(title, body, deepLink, isSound);
        } else {
            notificator.showCallNotification(title, body, null, isSound);
        }
	}

	@Override
	public void handleUrl(String url) {
        // Invalid URLs are dropped: nothing is opened and nothing is reported.
        if (uriParser.isValidUrl(url)) {
            openUrl(url);
        }
	}

	/**
	 * Opens the URL without validating it; handleUrl is the path that checks it first.
	 */
	public final void openUrl(String url) {
        browser.openUrl(url);
	}
}
