/*
 * Logs Rx stream errors under the checking screen's tag.
 */
package com.dorrarex.whocalls.feature.checking

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.tag("CheckingNumberPage").e(t)
    }
}
