package com.dorrarex.whocalls.feature.settings.about.support

import unnamed.ActivationConsumer
import timber.log.Timber

/**
 * Logs clearing failures; the logs-cleared flag then stays unchanged.
 */
internal object ClearLogsErrorHandler : ActivationConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
