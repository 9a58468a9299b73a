/*
 * Logs each history subscription, with the name of the thread it happens on, under the SdkWrapper
 * tag.
 */
package unnamed

import timber.log.Timber
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

internal object SubscribeLogger : Consumer<Subscription> {

    override fun accept(subscription: Subscription?) {
        Timber.tag("SdkWrapper").d("history subscribe [Thread: %s]", Thread.currentThread().name)
    }

}
