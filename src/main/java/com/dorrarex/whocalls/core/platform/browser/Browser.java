/*
 * Declares how the app opens external pages: social and store links, help sections, sharing,
 * support and arbitrary URLs, most of them taking a failure callback. Callbacks come either as the
 * androidx Consumer or as a Kotlin function returning Unit. BrowserDefaults fills in an omitted
 * openHelp handler with a consumer that drops every error.
 */
package com.dorrarex.whocalls.core.platform.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.core.util.Consumer;

public interface Browser {
    void openVk();

    void openPlayStore(Consumer<Throwable> onError);

    void openTwitter();

    void openOdnoklassniki();

    void openFacebook();

    /**
     * Unlike its neighbours, this returns a URL string instead of opening anything.
     */
    String getSupportUrl();

    void openInstagram();

    void openYouTube();

    void openLoggingHelp(Function1<? super Throwable, Unit> onError);

    void openShareApp(Consumer<ShareAppNotFoundException> onNotFound);

    void openGeneralHelp();

    void openUrl(String url);

    void openUrl(String url, Function1<? super Throwable, Unit> onError);

    void openHelp(HelpSection section, Consumer<Throwable> onError);

    void openVendorHelp(Function1<? super Throwable, Unit> onError);

    void openSupportPage(Function1<? super Throwable, Unit> onError);

    public static final class BrowserDefaults {
        // Default-argument bridge: bit 2 of the mask means no error handler was passed.
        public static void openHelp(Browser browser, HelpSection section, Consumer onError, int mask, Object superCall) {
            // A non-null superCall is rejected before the mask is read.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openHelp");
            } else {
                // With mask 2 or 3, even a passed handler is replaced; with mask 0, the given
                // onError, null included, goes through unchanged.
                if ((mask & 2) != 0) {
                    onError = ThrowableIgnorer.INSTANCE;
                }

                browser.openHelp(section, onError);
            }
        }

        static final class ThrowableIgnorer<T> implements Consumer<Throwable> {
            /**
             * The consumer holds no state, so one shared instance serves every defaulted call.
             */
            public static final BrowserDefaults.ThrowableIgnorer INSTANCE = new BrowserDefaults.ThrowableIgnorer<>();

            @Override
            public final void accept(Throwable it) {
                // Errors are deliberately ignored.
            }
        }
    }
}
