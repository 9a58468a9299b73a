/*
 * Shared Rx error consumer that logs every Throwable it receives under the CloudMessaging tag.
 */
package com.dorrarex.whocalls.feature.referrer.presentation

import io.reactivex.functions.Consumer
import timber.log.Timber

internal val errorLogger: Consumer<Throwable> = object : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.tag("CloudMessaging").e(e)
    }
}
