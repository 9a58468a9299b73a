package com.dorrarex.whocalls.feature.referrer.domain

import android.net.Uri
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParser
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen

class DynamicLinkScreenResolver(
    private val dataSource: UriParser
) {

    /**
     * Resolves the screen that the link asks to open.
     * A non-empty "link" parameter is resolved in place of the link itself.
     *
     * @param link link to resolve
     * @return [ExtractedLink]
     */
    fun resolve(link: LinkWrapper): ExtractedLink {
        dataSource.getQueryParameter(link, "link")?.run {
            if (isEmpty()) return@run
            return resolve(LinkWrapper(Uri.parse(this)))
        }

        dataSource.getQueryParameter(link, "ac")?.run {
            if (isEmpty()) return@run
            return ExtractedLink(
                link = link,
                screen = ReferrerScreen.ACTIVATION
            )
        }


        val screenType = when (dataSource.getQueryParameter(link, "type")) {
            "open_screen" -> when (dataSource.getQueryParameter(link, "screen")) {
                "buy_page" -> ReferrerScreen.LICENSE
                "main" -> ReferrerScreen.MAIN
                else -> ReferrerScreen.UNKNOWN
            }
            else -> ReferrerScreen.UNKNOWN
        }

        return ExtractedLink(
            link = link,
            screen = screenType
        )
    }
}
