package com.dorrarex.whocalls.feature.referrer.domain

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.referrer.data.DesiredScreenHandler
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

/**
 * Component that abstract link resolution
 */
class DynamicLinksHandler(
    private val repository: DesiredScreenHandler,
    private val linkResolver: DynamicLinkScreenResolver,
    private val navigator: DesiredScreenDispatcher
) : DynamicLinksInteractor {

    /**
     * Resolves the link to an [ExtractedLink].
     * When the screen is unknown, the redirect location of the link is resolved instead.
     *
     * @param deeplink
     * @return [ExtractedLink]
     */
    private fun resolveDesiredLink(deeplink: LinkWrapper): ExtractedLink {
        var desiredLink = linkResolver.resolve(deeplink)
        /**
         * If we have some code that we don`t know what for then
         * check redirect location in headers.
         * Or give up
         */
        if (desiredLink.screen == ReferrerScreen.UNKNOWN) {
            var connection: HttpURLConnection? = null
            try {
                connection =
                    FirebasePerfUrlConnection.instrument(URL(deeplink.uri.toString()).openConnection()) as HttpURLConnection
                connection.setRequestProperty("User-Agent", "Chrome/84.0.4147.89")
                connection.instanceFollowRedirects = false
                val location = connection.getHeaderField("Location")
                desiredLink =
                    linkResolver.resolve(LinkWrapper(Uri.parse(location)))

            } catch (e: Exception) {
                Timber.tag("CloudMessaging").e(e, "err when try get link screen")
            } finally {
                connection?.disconnect()
            }
        }

        return desiredLink
    }

    private fun adjustScreenInPremium(screenType: ReferrerScreen): ReferrerScreen {
        // check is Premium
        val isPremium = repository.isPremium()

        // Activation screen is forbidden when premium
        val isPremiumActivationForbiddenScreen = isPremium && screenType == ReferrerScreen.ACTIVATION

        val isPremiumLicenseForbiddenScreen = isPremium && screenType == ReferrerScreen.LICENSE

        val isUnknownScreen = screenType == ReferrerScreen.UNKNOWN

        return if (isPremiumActivationForbiddenScreen || isPremiumLicenseForbiddenScreen || isUnknownScreen) {
            val screenToShow = ReferrerScreen.MAIN

            val reasonString = when {
                isPremiumActivationForbiddenScreen -> "ActivationScreenInPremium"
                isPremiumLicenseForbiddenScreen -> "LicenseScreenInPremium"
                isUnknownScreen -> "UnknownScreen"
                else -> "Unknown reason"
            }

            Timber.tag("CloudMessaging").d("Screen to show $screenToShow because $reasonString")

            return screenToShow
        } else {
            screenType
        }
    }

    /**
     * Dispatch link to a screen.
     * Premium users get [ReferrerScreen.MAIN] instead of the activation or license screen,
     * and a link resolved to [ReferrerScreen.UNKNOWN] opens [ReferrerScreen.MAIN] as well.
     *
     * @param link [LinkWrapper]
     * @return [ReferrerScreen]
     */

    override fun resolveDesiredScreen(link: LinkWrapper): ReferrerScreen {
        val resolvedLink = resolveDesiredLink(link)
        val receivedLink = resolvedLink.link
        val desiredScreenFromLink = resolvedLink.screen

        Timber.tag("CloudMessaging").d("Dynamic link received for opening $resolvedLink")

        navigator.dispatch(desiredScreenFromLink, receivedLink)

        if (desiredScreenFromLink == ReferrerScreen.ACTIVATION) {
            repository.saveActivationLink(receivedLink)
        }

        val screenToOpen = adjustScreenInPremium(desiredScreenFromLink)

        Timber.tag("CloudMessaging").d("Opening screen $screenToOpen")

        return screenToOpen
    }
}
