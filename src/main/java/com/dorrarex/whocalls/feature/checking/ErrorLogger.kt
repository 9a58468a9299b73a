package com.dorrarex.whocalls.feature.checking

import unnamed.ActivationConsumer
import unnamed.Logger

/**
 * Shares the "CheckingNumberPage" tag with the ViewModel so ad-loading errors log alongside its
 * messages.
 */
internal object ErrorLogger : ActivationConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.tag("CheckingNumberPage").error(t)
    }
}
