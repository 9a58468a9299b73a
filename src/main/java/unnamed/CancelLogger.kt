/*
 * Logs a debug line under the SdkWrapper tag when a history stream is cancelled.
 */
package unnamed

import timber.log.Timber
import io.reactivex.functions.Action

internal object CancelLogger : Action {
    override fun run() {
        Timber.tag("SdkWrapper").d("history cancel")
    }
}
