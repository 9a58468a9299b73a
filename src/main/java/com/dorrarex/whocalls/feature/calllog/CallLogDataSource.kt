/*
 * Merges call-log changes, permission changes and manual refreshes into one stream of update
 * reasons. Construction schedules startListening on the given scheduler. That method installs a
 * change listener on the CallLogManager, fetched once from sdkWrapper. It also subscribes to
 * permission states. Every source pushes a CallLogUpdateType into the shared reloadSubject.
 * updates exposes that subject behind a one-second debounce, so a burst of events is delivered as
 * its last reason only. The page size is just stored for callers to read back.
 */
package com.dorrarex.whocalls.feature.calllog

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.dorrarex.whocalls.CallLogChangeListener
import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.CloseableIterator
import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver
import com.dorrarex.whocalls.managers.CallLogManager
import com.dorrarex.whocalls.sdk.SdkWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class CallLogDataSource(
    private val sdkWrapper: SdkWrapper,
    private val permissionsObserver: RuntimePermissionsObserver,
    scheduler: Scheduler
) : CallLogRepository {
    /**
     * A PublishSubject keeps no history, so reasons pushed before anyone subscribes to updates are
     * lost.
     */
    private val reloadSubject: PublishSubject<CallLogUpdateType> = PublishSubject.create()

    /**
     * Fetched from sdkWrapper on first use and reused afterwards; callLogItems also goes through
     * this.
     */
    private val callLogManagerLazy: Lazy<CallLogManager> = lazy { sdkWrapper.callLogManager }
    private val callLogManager: CallLogManager
        get() = callLogManagerLazy.value

    /**
     * Defaults to 20 until setPageSize is called.
     */
    private var batchSize: Int = 20

    private var subscription: Disposable? = null

    override val callLogItems: CloseableIterator<CallLogItem>
        get() = callLogManager.allCallLogs

    private fun newChangeListener(): CallLogChangeListener {
        return object : CallLogChangeListener {
            /**
             * Held per listener instance, so each call to startListening begins with no remembered
             * call.
             */
            private var lastCall: CallLogItem? = null
            override fun onCallLogChanged() {
                val currentCall = callLogManager.lastCallLogItem

                // A repeat notification for the same call is dropped so it does not trigger
                // another reload.
                if (isSameCall(currentCall)) {
                    return
                }

                lastCall = currentCall
                reloadSubject.onNext(CallLogUpdateType.NEW_CALL)
            }

            /**
             * A null current item or no remembered call counts as different, so the first change
             * always emits NEW_CALL.
             */
            private fun isSameCall(currentCall: CallLogItem?): Boolean {
                if (currentCall == null) {
                    return false
                }

                val prevCall = lastCall ?: return false

                // Calls match on phone number and end time only; two notifications with the same
                // number and end time emit once.
                return prevCall.phoneNumber == currentCall.phoneNumber &&
                    prevCall.endTime == currentCall.endTime
            }
        }
    }

    init {
        // subscribeOn runs the completion action on the scheduler's thread, so the constructor
        // returns before the listener and permission subscription exist.
        Completable.complete()
            .subscribeOn(scheduler)
            .subscribe(object : Action {
                override fun run() {
                    startListening()
                }
            })
    }

    private fun startListening() {
        val logger = Timber.tag("SdkWrapper")
        logger.d("startListenToCalls on " + Thread.currentThread().name)
        callLogManager.setObserver(newChangeListener())

        // Disposes any earlier permission subscription first, so a repeated start does not leave
        // two subscriptions emitting.
        subscription?.takeIf { !it.isDisposed }?.dispose()

        // The state value itself is ignored; every state that passes the filter (anything but 2)
        // just triggers PERMISSION_UPDATE.
        subscription = permissionsObserver.observe()
            .filter(PermissionStateFilter)
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int) {
                    reloadSubject.onNext(CallLogUpdateType.PERMISSION_UPDATE)
                }
            })
    }

    override fun refresh() {
        // Also debounced: a FORCE followed within a second by NEW_CALL reaches subscribers only as
        // NEW_CALL.
        reloadSubject.onNext(CallLogUpdateType.FORCE)
    }

    /**
     * Each read builds a new Observable, so every subscriber gets its own debounce timer and its
     * own log line per update.
     */
    override val updates: Observable<CallLogUpdateType>
        get() = reloadSubject
            .debounce(1, TimeUnit.SECONDS)
            .doOnNext(LogUpdateConsumer)

    /**
     * Stored without any check on the value.
     */
    override fun setPageSize(pageSize: Int) {
        batchSize = pageSize
    }

    override fun getPageSize(): Int = batchSize
}
