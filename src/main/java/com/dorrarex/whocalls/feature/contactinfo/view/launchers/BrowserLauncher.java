/*
 * Builds browser view intents, either for a given address or for a web search, and hands each to
 * ContextHost.SafeLauncher.startSafely with this launcher as the host that supplies the Context.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrarex.whocalls.feature.contactinfo.view.ContextHost;

import kotlin.text.StringsKt;


public final class BrowserLauncher implements ContextHost {

    private final Context context;

    public BrowserLauncher(Context context) {
        this.context = context;
    }

    public final void openUrl(String url) {
        Timber.tag("ContactInfo").d("open url: %s", url);

        String tmpUrl = url;
        if (!StringsKt.startsWith(tmpUrl, "http://", true) &&
                !StringsKt.startsWith(tmpUrl, "https://", true)) {
            tmpUrl = "http://" + tmpUrl;
        }

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl));
        launch(browserIntent);
    }

    public final void searchInBrowser(String query) {
        Timber.tag("ContactInfo").d("search in browser: %s", query);

        // Percent-encodes the query so spaces and symbols stay inside the q parameter, e.g. "a b"
        // becomes "a%20b".
        String encodeQuery = Uri.encode(query);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://google.com/search?q=" + encodeQuery));
        launch(browserIntent);
    }

    public void launch(Intent intent) {
        ContextHost.SafeLauncher.startSafely(this, intent);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
