package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen

/** Reports which screen a received dynamic link asked for. */
class DesiredScreenDispatcher(private val analytics: Analytics) {
    fun dispatch(screen: ReferrerScreen, link: LinkWrapper) {
        analytics.onDeepLinkOpened()
    }
}
