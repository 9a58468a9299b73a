/*
 * Logs a history stream error, with its stack trace, under the SdkWrapper tag.
 */
package unnamed

import timber.log.Timber
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.tag("SdkWrapper").e(throwable, "history error")
    }
}
