/*
 * Opens install, more-products and store-page links for this app on Google Play or AppGallery,
 * depending on the StoreChannel passed in. For install and more-products links, chooseStoreUrl
 * picks a redirect key per channel, and the link is opened through Browser.openUrl. For the store
 * page, buildStoreIntent builds a direct intent from a channel-specific prefix plus this app's
 * package name. For GPLAY_APP it pins the intent to the Play Store activity, or uses the Play web
 * page when none resolves. canOpenStore and openStore share that builder, so they test and launch
 * the same intent.
 */
package com.dorrarex.whocalls.core.platform.browser

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.dorrarex.whocalls.core.platform.browser.StoreChannel.APPGALLERY_APP
import com.dorrarex.whocalls.core.platform.browser.StoreChannel.APPGALLERY_WEB
import com.dorrarex.whocalls.core.platform.browser.StoreChannel.GPLAY_APP
import com.dorrarex.whocalls.core.platform.browser.StoreChannel.GPLAY_WEB
import unnamed.ContextUtils
import timber.log.Timber

class StoreLauncher(
    private val context: Context,
    private val browser: Browser,
    private val linkProvider: RedirectUrlProvider
) : BrowserLauncher2 {
    override fun openInstallKpm(storeChannel: StoreChannel) = openStoreLink(
        chooseStoreUrl(
            gmsUrl = "installkpm",
            hmsUrl = "installkpm_hms",
            channel = storeChannel
        )
    )

    override fun openInstallKisa(storeChannel: StoreChannel) = openStoreLink(
        chooseStoreUrl(
            gmsUrl = "installkisa",
            hmsUrl = "installkisa_hms",
            channel = storeChannel
        )
    )

    /**
     * The same key is used for every channel, so storeChannel does not affect the URL.
     */
    override fun openInstallMtsMusic(storeChannel: StoreChannel) = openStoreLink("installmtsmusic")

    private fun openStoreLink(linkKey: String) = browser.openUrl(linkProvider.getRedirectUrl(linkKey))

    /**
     * Both Google channels map to the plain key and both AppGallery channels to the _hms key. The
     * when is exhaustive over the four channels, so adding a StoreChannel value breaks compilation
     * here.
     */
    private fun chooseStoreUrl(gmsUrl: String, hmsUrl: String, channel: StoreChannel): String = when (channel) {
        GPLAY_WEB,
        GPLAY_APP -> gmsUrl
        APPGALLERY_APP,
        APPGALLERY_WEB -> hmsUrl
    }

    private fun buildStoreIntent(channel: StoreChannel): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getStoreBaseUrl(channel)))
        // Only the Play app channel is pinned to a specific activity; the system resolves the
        // other channels itself.
        return if (channel == GPLAY_APP) {
            resolvePlayStoreIntent(intent)
        } else {
            intent
        }
    }

    override fun openMoreProducts(storeChannel: StoreChannel) = openStoreLink(
        chooseStoreUrl(
            gmsUrl = "moreproducts",
            hmsUrl = "moreproducts_hms",
            channel = storeChannel
        )
    )

    /**
     * For GPLAY_APP with no Play Store activity, this checks the web fallback intent instead, so
     * it can return true without the Play Store installed.
     */
    override fun canOpenStore(storeChannel: StoreChannel) = buildStoreIntent(storeChannel).canResolveIntent()

    override fun openStore(storeChannel: StoreChannel) {
        try {
            val intent = buildStoreIntent(storeChannel)
            ContextUtils.startActivitySafely(context, intent)
        } catch (ex: ActivityNotFoundException) {
            // A launch failure is only logged, and the caller gets no signal.
            Timber.tag("Utils").d(ex, "Can't open store")
        }
    }

    private fun getStoreBaseUrl(channel: StoreChannel): String {
        val prefix = when (channel) {
            GPLAY_APP -> "market://details?id="
            GPLAY_WEB -> "http://play.google.com/store/apps/details?id="
            APPGALLERY_APP -> "appmarket://details?id="
            APPGALLERY_WEB -> "https://appgallery.cloud.huawei.com/marketshare/app/C"
        }
        return prefix + context.packageName
    }

    private fun resolvePlayStoreIntent(storeIntent: Intent): Intent {
        val packageManager = context.packageManager
        // Flags 0 here, unlike the MATCH_DEFAULT_ONLY in canResolveIntent, so activities without
        // the DEFAULT category are also considered.
        val resolvedActivities = packageManager.queryIntentActivities(storeIntent, 0)
            .map { it.activityInfo }
            .toCollection(ArrayList())

        // The first resolved activity that belongs to the Play Store package is chosen.
        val playIntent = resolvedActivities.find { it.applicationInfo.packageName == "com.android.vending" }

        return if (playIntent != null) {
            storeIntent.apply {
                // Mutates and returns the passed intent with an explicit component, so the system
                // launches that activity directly.
                component = ComponentName(playIntent.applicationInfo.packageName, playIntent.name)
            }
        } else {
            // Falls back to a new intent for the Play web page instead of the market: URI.
            Intent(Intent.ACTION_VIEW, Uri.parse(getStoreBaseUrl(GPLAY_WEB)))
        }
    }

    private fun Intent.canResolveIntent() =
        context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
