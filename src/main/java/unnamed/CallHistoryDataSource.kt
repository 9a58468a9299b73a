/*
 * Streams call-log entries for one phone number from the SDK's call log manager on the computation
 * scheduler. The manager is fetched, and given a change observer, only on first use through the
 * lazy value. Changes go into a processor only while it has subscribers. Each stream opens the
 * items in a closeable wrapper, closes it when it ends, logs subscribe, cancel and error events,
 * and completes empty on stale cursor data.
 */
package unnamed

import timber.log.Timber
import com.dorrarex.whocalls.CallLogChangeListener
import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.managers.CallLogManager
import com.dorrarex.whocalls.sdk.CallLogQuery
import com.dorrarex.whocalls.sdk.SdkWrapper
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

class CallHistoryDataSource(
    private val sdkWrapper: SdkWrapper,
    private val computationScheduler: Scheduler,
    ioScheduler: Scheduler,
    timeout: Long
): CallLogQuery {

    /**
     * Serialized so that concurrent onNext calls from the observer stay in order.
     */
    private val changeSubject: FlowableProcessor<Unit> = PublishProcessor.create<Unit>().toSerialized()
    private val callLogManagerLazy = lazy {
        Timber.tag("SdkWrapper").d("init 'SdkCallHistoryDataSource'")
        val callLogManager = sdkWrapper.callLogManager
        callLogManager.setObserver(object : CallLogChangeListener {
            override fun onCallLogChanged() {
                Timber.tag("SdkWrapper").d("Sdk CallLogManager => log changed")
                if (changeSubject.hasSubscribers()) changeSubject.onNext(Unit)
            }
        })
        return@lazy callLogManager
    }

    override fun hasCallLogEntry(phoneNumber: String): Single<Boolean> {
        // Answers true for any number without checking the log.
        return Single.just(true)
    }

    private fun requireCallLogManager(): CallLogManager {
        return callLogManagerLazy.value
    }

    override fun observeCallLogItems(phoneNumber: String): Flowable<CallLogItem> {
        // A blank number skips the SDK query and completes at once.
        if (phoneNumber.isBlank()) {
            return Flowable.empty()
        }

        return Flowable.using({
            CloseableItems(requireCallLogManager().getCallLogsByNumberString(phoneNumber))
        }, {
            Flowable.fromIterable(it).subscribeOn(computationScheduler)
        }, CloseItems)
            .subscribeOn(computationScheduler)
            .doOnSubscribe(SubscribeLogger)
            .doOnCancel(CancelLogger)
            .doOnError(ErrorLogger)
            .onErrorResumeNext(StaleDataHandler)
    }
}
