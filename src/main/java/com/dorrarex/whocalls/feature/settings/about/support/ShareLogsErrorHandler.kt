package com.dorrarex.whocalls.feature.settings.about.support

import unnamed.ActivationConsumer
import unnamed.Logger

/**
 * Logs failures reading or mailing the log file; nothing is shown.
 */
internal object ShareLogsErrorHandler : ActivationConsumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.error(t)
    }
}
