package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen
import timber.log.Timber

/** Reports a received dynamic link; a link to the activation screen starts an activation. */
class DesiredScreenDispatcher(private val analytics: Analytics) {
    fun dispatch(screen: ReferrerScreen, link: LinkWrapper) {
        Timber.tag("CloudMessaging").d("dispatch %s for %s", screen, link)
        if (screen == ReferrerScreen.ACTIVATION) {
            analytics.onInstallReferrer("dynamic_link")
        }
    }
}
