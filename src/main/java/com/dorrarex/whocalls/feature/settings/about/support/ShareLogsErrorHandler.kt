package com.dorrarex.whocalls.feature.settings.about.support

import unnamed.ActivationConsumer
import timber.log.Timber

/**
 * Logs failures reading or mailing the log file; nothing is shown.
 */
internal object ShareLogsErrorHandler : ActivationConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
