/*
 * Keeps call filter statistics in step with the device call log and reports each call once its
 * details are complete. initialize loads the stored end time of the last processed call, may flush
 * cached records, then listens for new-call events. Each event reads call log entries that ended
 * after that time, converts them, merges any feedback remembered earlier and submits them.
 * updateCallStatistics supplies feedback for a call, either by completing its cached record or by
 * remembering it until the call shows up in the log. lastCallTime is the shared position that
 * every read compares against and every non-empty save advances.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.domain.impl

import io.reactivex.functions.Predicate
import timber.log.Timber
import com.dorrarex.whocalls.CallLogItem
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository
import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting
import com.dorrarex.whocalls.feature.calllog.CallLogRepository
import com.dorrarex.whocalls.feature.calllog.CallLogUpdateType
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository
import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.domain.IncomingCallsInteractor
import com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper.CallFilterStatisticsConverter

import io.reactivex.Completable
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.Scheduler

import kotlin.properties.Delegates

import unnamed.CallBlockerSettings
import unnamed.CallFilterStatisticsItem
import unnamed.CallType2
import unnamed.ContactFilterMode
import unnamed.LookupStatus
import unnamed.NumberStatus
import unnamed.RecordStorage
import unnamed.StatisticsUpdate

class CallFilterStatisticsInteractor(
    private val scheduler: Scheduler,
    private val callLogRepository: CallLogRepository,
    private val statisticsRepository: RecordStorage,
    private val permissionsRepository: PermissionsRepository,
    private val callLogItemMapper: CallFilterStatisticsConverter,
    private val offlineDbRepository: OfflineDbRepository,
    private val incomingCallsSettings: IncomingCallsInteractor
) : CallBlockerSettings {
    /**
     * Must be set before any call log read, since Delegates.notNull throws IllegalStateException
     * if it is read earlier; initialize assigns it before starting any background work.
     */
    private var lastCallTime: Long by Delegates.notNull()

    /**
     * Lets through only NEW_CALL events, so other call log updates never trigger a read.
     */
    private object NewCallFilter : Predicate<CallLogUpdateType> {
        override fun test(type: CallLogUpdateType) = type == CallLogUpdateType.NEW_CALL
    }

    override fun initialize() {
        Timber.tag("CallFilterStatistics").d("Initializing CallFilterStatisticsInteractor")
        // With the repository shown, a first run stores and returns the current time, so calls
        // that ended before the first initialize are never read.
        lastCallTime = statisticsRepository.getCount()

        Completable
            .fromCallable {
                // The flush runs only when permission group 0 is reported as granted; the
                // subscription below starts either way.
                if (permissionsRepository.hasPermissionGroup(0)) {
                    flushStatistics()
                }

                subscribeToNewCalls()
            }
            .subscribeOn(scheduler)
            .subscribe()
    }

    override fun updateCallStatistics(
        phoneNumber: String,
        callTime: Long,
        callType: CallType2,
        noInfoSource: LookupStatus,
        reputation: NumberStatus
    ) {
        // Spaces are stripped for the cache lookup and for the pending update below.
        val cleanedPhoneNumber = phoneNumber.replace(" ", "")
        // Runs on the scheduler, and errors are only logged, so a failed lookup or submission is
        // dropped.
        Completable
            .fromAction {
                val statistic = statisticsRepository
                    .findRecord(cleanedPhoneNumber, callTime)

                // A cached record means the call was already read from the log, so the feedback
                // completes it now; otherwise it waits until applyPendingUpdate sees the call.
                if (statistic != null) {
                    submitStatistic(
                        statistic.copy(
                            feedbackType = callType,
                            noInfoSource = noInfoSource,
                            reputation = reputation
                        )
                    )
                } else {
                    rememberForUpdate(
                        StatisticsUpdate(
                            phoneNumber = cleanedPhoneNumber,
                            callTime = callTime,
                            feedbackType = callType,
                            noInfoSource = noInfoSource,
                            reputation = reputation
                        )
                    )
                }
            }
            .subscribeOn(scheduler)
            .subscribe({}, { Timber.tag("CallFilterStatistics").e(it) })
    }

    /**
     * Synchronized so the blocking read from flushStatistics and reads triggered by
     * subscribeToNewCalls do not run at the same time against the same lastCallTime.
     */
    @Synchronized
    private fun emitNewCallLogItems(emitter: Emitter<List<CallLogItem>>) {
        val callLog = callLogRepository.callLogItems
        val callLogItems = mutableListOf<CallLogItem>()
        while (callLog.hasNext()) {
            val callLogItem = callLog.next()
            // Strictly greater, so the entry whose end time set lastCallTime is not read again:
            // with lastCallTime 1000, entries ending at 1000 and 1500 yield only the 1500 one.
            if (callLogItem.getEndTime() > lastCallTime) {
                Timber.tag("CallFilterStatistics").d(
                    "Reading new call log item ${callLogItem.getPhoneNumberInstance()}"
                )
                callLogItems.add(callLogItem)
            }
        }

        callLog.close()

        // Emits a single list, which is empty if nothing is new; flushStatistics takes it with
        // blockingFirst.
        emitter.onNext(callLogItems)
    }

    private fun flushStatistics() {
        // New log entries are saved first, so records that are not ready to send are already in
        // the cache when it is read below.
        saveNewCallLogItems(createCallLogObservable().blockingFirst())

        statisticsRepository.getAllRecords().forEach {
            // Each cached record is submitted again with UNDEFINED fields replaced by defaults,
            // because the repository's mappers throw on UNDEFINED; every call runs asynchronously
            // and looks the record up again by number and call time.
            updateCallStatistics(
                phoneNumber = it.phoneNumber,
                callTime = it.callInfo.callTime,
                callType = if (it.feedbackType == CallType2.UNDEFINED) {
                    CallType2.OTHER
                } else {
                    it.feedbackType
                },
                noInfoSource = if (it.noInfoSource == LookupStatus.UNDEFINED) {
                    LookupStatus.NOT_REQUESTED
                } else {
                    it.noInfoSource
                },
                reputation = resolveReputation(it.reputation)
            )
        }
    }

    private fun mapToStatistic(callLogItem: CallLogItem): CallFilterStatisticsItem {
        return callLogItemMapper.convert(callLogItem)
    }

    private fun resolveReputation(reputation: NumberStatus): NumberStatus {
        // Example: an UNDEFINED reputation while the offline database is updating becomes
        // NO_INFO_DUE_ERROR; any defined value passes through unchanged.
        return if (reputation == NumberStatus.UNDEFINED) {
            if (offlineDbRepository.isUpdating()) {
                NumberStatus.NO_INFO_DUE_ERROR
            } else {
                NumberStatus.NOT_REQUESTED_BY_SCENARIO
            }
        } else {
            reputation
        }
    }

    private fun resolveBlockingMode(): ContactFilterMode {
        // Read at each submission, so the mode reflects the setting at send time rather than at
        // call time; any setting other than the two blocking ones reports Off.
        val setting = incomingCallsSettings.getActionSetting()
        return if (setting == IncomingSpamCallActionSetting.BLOCK_ALL ||
            setting == IncomingSpamCallActionSetting.BLOCK_CATEGORIES
        ) {
            ContactFilterMode.BlackList
        } else {
            ContactFilterMode.Off
        }
    }

    private fun saveNewCallLogItems(items: List<CallLogItem>) {
        // An empty read leaves lastCallTime and the stored value untouched.
        if (items.isEmpty()) return

        // Example: entries ending at 1200 and 1500 move the position to 1500.
        val lastCallTime = items.maxOf { it.getEndTime() }
        val statistics = items.map { mapToStatistic(it) }
        this.lastCallTime = lastCallTime

        // With the repository shown, this stores the position in preferences before the items are
        // submitted, so the next read, even after a restart, starts after these calls whatever the
        // submissions do.
        statisticsRepository.deleteBefore(lastCallTime)

        statistics.forEach {
            applyPendingUpdate(it)
        }
    }

    private fun createCallLogObservable(): Observable<List<CallLogItem>> {
        Timber.tag("CallFilterStatistics").d("Reading new call log items")

        return Observable.create {
            emitNewCallLogItems(it)
        }
    }

    private fun rememberForUpdate(statisticsItem: StatisticsUpdate) {
        statisticsRepository.save(statisticsItem)
    }

    private fun submitStatistic(statistic: CallFilterStatisticsItem) {
        // Items that are not ready go to delete, which in the repository shown keeps them in the
        // cache for later feedback; ready items are sent and then removed from the cache.
        if (statistic.isReadyToSend) {
            statisticsRepository.update(statistic, resolveBlockingMode())
        } else {
            statisticsRepository.delete(statistic)
        }
    }

    private fun subscribeToNewCalls() {
        callLogRepository
            .updates
            .startWith(CallLogUpdateType.NEW_CALL)
            .filter(NewCallFilter)
            .flatMap { createCallLogObservable() }
            .subscribeOn(scheduler)
            .subscribe(
                { saveNewCallLogItems(it) },
                { Timber.tag("CallFilterStatistics").e(it) })
    }

    // Applies data that was remembered before the call showed up in the call log
    private fun applyPendingUpdate(statistic: CallFilterStatisticsItem) {
        val updateData = statisticsRepository
            .createItem(statistic.phoneNumber, statistic.callInfo.callTime)
        if (updateData != null) {
            val updatedStatistic = statistic.copy(
                feedbackType = updateData.feedbackType,
                reputation = updateData.reputation,
                noInfoSource = updateData.noInfoSource
            )
            submitStatistic(updatedStatistic)
        } else {
            submitStatistic(statistic)
        }
    }
}
