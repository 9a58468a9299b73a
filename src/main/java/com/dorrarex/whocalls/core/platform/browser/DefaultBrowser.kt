/*
 * Opens web pages, help sections, social profiles, the store page and a share chooser by firing
 * ACTION_VIEW or ACTION_SEND intents from the injected context. URLs come from the
 * RedirectUrlProvider, some of them keyed by values read from Config. Apart from openHelp and
 * openShareApp, each opener funnels into openUrl(url, handleError). The one-argument openUrl
 * supplies a handler that only logs, so callers who pass no handler never see a failure.
 */
package com.dorrarex.whocalls.core.platform.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorrarex.whocalls.core.platform.Config
import androidx.core.util.Consumer
import timber.log.Timber
import unnamed.StringIds

class DefaultBrowser(private val context: Context,
                     private val config: Config,
                     private val linkProvider: RedirectUrlProvider) : Browser {
    override fun openUrl(url: String, handleError: (Throwable) -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK is set because the context need not be an Activity, and Android requires
            // this flag to start an activity from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (ex: Exception) {
            // Any exception, not only a missing handler activity, is reported as
            // BrowserNotFoundException, and the original exception is not passed on.
            handleError(BrowserNotFoundException())
        }
    }

    /**
     * Social links go through the one-argument openUrl, so a failure is only logged.
     */
    override fun openVk() = openSocialLink(SocialNetwork.Vk)

    override fun openYouTube() = openSocialLink(SocialNetwork.YouTube)

    override fun openTwitter() = openSocialLink(SocialNetwork.Twitter)

    override fun openFacebook() = openSocialLink(SocialNetwork.Facebook)

    override fun openOdnoklassniki() = openSocialLink(SocialNetwork.Odnoklassniki)

    override fun openInstagram() = openSocialLink(SocialNetwork.Instagram)

    override fun getSupportUrl(): String {
        // The Config key is turned into a full redirect URL by the provider on every call.
        return linkProvider.getRedirectUrl(config.getSupportLinkKey())
    }

    override fun openGeneralHelp() = openUrl(linkProvider.getHelpUrl(HelpSection.GENERAL))

    override fun openVendorHelp(handleError: (Throwable) -> Unit) {
        openUrl(linkProvider.getHelpUrl(HelpSection.VENDOR_PROBLEMS), handleError)
    }

    override fun openLoggingHelp(handleError: (Throwable) -> Unit) {
        openUrl(linkProvider.getLoggingHelpUrl(), handleError)
    }

    /**
     * Unlike openUrl(url, handleError), only ActivityNotFoundException is turned into
     * BrowserNotFoundException; any other exception from startActivity propagates.
     */
    override fun openHelp(anchor: HelpSection, handleError: Consumer<Throwable>) {
        val url = linkProvider.getHelpUrl(anchor)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            handleError.accept(BrowserNotFoundException())
        }
    }

    override fun openPlayStore(handleError: Consumer<Throwable>) {
        // Adapts the Consumer to the lambda form of openUrl; the URL comes from the Config store
        // key.
        openUrl(linkProvider.getRedirectUrl(config.getStoreLinkKey())) { e ->
            handleError.accept(e)
        }
    }

    override fun openSupportPage(handleError: (Throwable) -> Unit) {
        openUrl(getSupportUrl(), handleError)
    }

    override fun openUrl(url: String) {
        // Default handler: failures are logged at debug level under the "Utils" tag and are
        // otherwise dropped.
        openUrl(url) { e ->
            Timber.tag("Utils").d(e, "Can't open link $url")
        }
    }

    private fun openSocialLink(socialNetwork: SocialNetwork) = openUrl(linkProvider.getSocialUrl(socialNetwork))

    override fun openShareApp(handleError: Consumer<ShareAppNotFoundException>) {
        val text = linkProvider.getRedirectUrl("protectyourfriends")
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // NEW_TASK goes on the chooser intent because that is the intent actually started.
        val shareIntent = Intent.createChooser(sendIntent, context.getString(StringIds.settings_share)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            // The share text is handed to the caller inside the exception.
            handleError.accept(ShareAppNotFoundException(text))
        }
    }
}
