/*
 * Error consumer for the share-logs stream: logs each throwable through Timber and swallows it.
 */
package com.dorrarex.whocalls.feature.settings.about.support

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ShareLogsErrorHandler : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
