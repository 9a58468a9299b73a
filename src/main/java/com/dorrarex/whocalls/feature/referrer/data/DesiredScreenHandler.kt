package com.dorrarex.whocalls.feature.referrer.data

import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper

/** What dynamic link handling needs to know and keep: the premium state and the activation link. */
interface DesiredScreenHandler {
    fun isPremium(): Boolean

    fun saveActivationLink(link: LinkWrapper)
}
