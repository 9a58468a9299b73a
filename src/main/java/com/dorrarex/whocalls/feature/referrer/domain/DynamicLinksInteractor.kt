package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen

/**
 * Resolves which screen a received dynamic link opens.
 */
interface DynamicLinksInteractor {
    fun resolveDesiredScreen(link: LinkWrapper): ReferrerScreen
}
