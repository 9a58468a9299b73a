/*
 * Error consumer for the clear-logs stream: logs each throwable through Timber and swallows it.
 */
package com.dorrarex.whocalls.feature.settings.about.support

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ClearLogsErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
