package com.dorrarex.whocalls.feature.referrer.presentation

import unnamed.ActivationConsumer
import timber.log.Timber

/**
 * Receives errors from dynamic link resolution and logs them under the CloudMessaging tag.
 */
internal val errorLogger: ActivationConsumer<Throwable> = object : ActivationConsumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.tag("CloudMessaging").e(e)
    }
}
