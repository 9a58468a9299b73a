/*
 * Stores call filter statistics state and sends finished records to the SDK's call filter manager.
 * The end time of the last processed call lives in SharedPreferences, and incomplete records live
 * in statisticsCache. Feedback that arrived before its call is kept in an in-memory map keyed by
 * phone number and call time. update translates a record's enums into the manager's values, builds
 * and sets the settings object, then removes the record from the cache.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.repository

import timber.log.Timber
import android.content.SharedPreferences

import com.dorrarex.whocalls.CallType
import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.sim.SimCountManager
import com.dorrarex.whocalls.sdk.SdkWrapper

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import unnamed.CacheKey
import unnamed.CallFilterStatisticsItem
import unnamed.CallType2
import unnamed.ContactFilterMode
import unnamed.InfoStatus2
import com.dorrarex.whocalls.callfilterstatistics.CallType as Kind
import unnamed.LookupStatus
import unnamed.NumberStatus
import com.dorrarex.whocalls.callfilterstatistics.BaseReputationStatus as Order
import unnamed.RecordStorage
import com.dorrarex.whocalls.callfilterstatistics.MessageCase as State
import unnamed.StatisticsUpdate
import unnamed.VersionInfo
import unnamed.WhoCallsVersion2

class CallFilterStatisticsRepository(
    private val preferences: SharedPreferences,
    private val simCardProvider: SimCountManager,
    private val config: Config,
    private val statisticsCache: CallFilterStatisticsCache,
    sdkWrapper: SdkWrapper
) : RecordStorage {
    /**
     * Held only in memory, so remembered feedback is lost if the process ends before the call is
     * read from the log; a second update for the same number and time replaces the first.
     */
    private val pendingUpdates = mutableMapOf<CacheKey, StatisticsUpdate>()

    /**
     * Lazy, so the SDK manager is only obtained when the first record is sent.
     */
    private val callFilterManagerLazy = lazy { sdkWrapper.getCallFilterManager() }

    private val callFilterManager get() = callFilterManagerLazy.value

    private val parsedVersionLazy = lazy {
        val version = config.appVersion
        try {
            val items = version.split('.')
            VersionInfo(
                items[0].toInt(),
                items[1].toInt(),
                items[2].toInt(),
                items[3].toInt()
            )
        } catch (e: Throwable) {
            VersionInfo(0, 0, 0, 0)
        }
    }

    private val parsedVersion: WhoCallsVersion2 get() = parsedVersionLazy.value

    /**
     * The when has no else branch, so it must cover every CallType value; Rejected and Blocked
     * both report as RejectedIncomingCall.
     */
    private fun mapCallType(callType: CallType) = when (callType) {
        CallType.Rejected -> Kind.RejectedIncomingCall
        CallType.None -> Kind.Unknown
        CallType.Incoming -> Kind.AcceptedIncomingCall
        CallType.Missed -> Kind.MissedIncomingCall
        CallType.Outgoing -> Kind.OutgoingCall
        CallType.Blocked -> Kind.RejectedIncomingCall
    }

    /**
     * Any other status, such as UNDEFINED, throws IllegalArgumentException, which stops update
     * before anything is sent.
     */
    private fun mapOfflineReputation(reputation: NumberStatus) = when (reputation) {
        NumberStatus.UNKNOWN -> Order.Unknown
        NumberStatus.KNOWN -> Order.Known
        NumberStatus.NOT_REQUESTED_UNKNOWN_NUMBER -> Order.NotRequestedUnknownNumber
        NumberStatus.NO_INFO_DUE_ERROR -> Order.NoInfoDueError
        NumberStatus.NOT_REQUESTED_BY_SCENARIO -> Order.NotRequestedByScenario
        else -> throw IllegalArgumentException(
            "Invalid CallFilter Statistics offline bases reputation status: $reputation"
        )
    }

    /**
     * Only SPAM, NOT_SPAM and OTHER are accepted; UNDEFINED throws, so feedback must be resolved
     * before sending.
     */
    private fun mapFeedbackStatus(feedbackStatus: CallType2) = when (feedbackStatus) {
        CallType2.SPAM -> State.WithinFeedbackSpam
        CallType2.NOT_SPAM -> State.WithinFeedbackSkip
        CallType2.OTHER -> State.WithoutFeedback
        else -> throw IllegalArgumentException("Invalid CallFilter Statistics Send case")
    }

    private fun mapServiceReputation(noInfoSource: LookupStatus): InfoStatus2 {
        // LookupStatus values outside these six, including UNDEFINED, throw.
        return when (noInfoSource) {
            LookupStatus.NO_RESULT -> InfoStatus2.Unknown
            LookupStatus.LOADED -> InfoStatus2.Known
            LookupStatus.LOADED_FROM_OFFLINE_DB -> InfoStatus2.NotRequestedDataFromOfflineDb
            LookupStatus.PRIVATE_NUM -> InfoStatus2.NotRequested
            LookupStatus.ERROR -> InfoStatus2.NoInfoDueError
            LookupStatus.NOT_REQUESTED -> InfoStatus2.NotRequestedDataTransferForbidden
            else -> throw IllegalArgumentException(
                "Invalid CallFilter Statistics Service reputation status"
            )
        }
    }

    private fun getTimezoneOffsetMinutes(): Int {
        // Uses rawOffset, which ignores daylight saving: a zone at UTC+3 gives 10800000 ms, that
        // is 180 minutes, and zones west of UTC give negative values.
        return TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
            .toInt()
    }

    override fun getCount(): Long {
        // -1 marks a missing value, so the first call stores and returns the current time, and
        // calls that ended earlier are never read.
        val count = preferences.getLong(LAST_CALL_END_DATE_KEY, -1)
        if (count != -1L) {
            return count
        }

        val newCount = Date().time
        deleteBefore(newCount)
        return newCount
    }

    override fun findRecord(phoneNumber: String, callTime: Long): CallFilterStatisticsItem? {
        return statisticsCache.find(phoneNumber, callTime)
    }

    override fun getAllRecords(): List<CallFilterStatisticsItem> {
        val cache = statisticsCache.getAll()
        Timber.tag("CallFilterStatistics").d("Get cashed statistics: %s", cache.toString())
        return cache
    }

    override fun deleteBefore(callTime: Long) {
        // Only records the position; apply writes to disk asynchronously, and no statistics are
        // removed here.
        preferences.edit().putLong(LAST_CALL_END_DATE_KEY, callTime).apply()
    }

    override fun delete(statisticsItem: CallFilterStatisticsItem) {
        Timber.tag("CallFilterStatistics").d("Caching statistics: %s", statisticsItem.toString())
        // The item is kept in the cache, where it waits for feedback or a later flush.
        statisticsCache.save(statisticsItem)
    }

    override fun save(data: StatisticsUpdate) {
        Timber.tag("CallFilterStatistics").d("Remember data for update: %s", data.toString())
        pendingUpdates[CacheKey(data.phoneNumber, data.callTime)] = data
    }

    override fun update(statisticsItem: CallFilterStatisticsItem, blockingMode: ContactFilterMode) {
        callFilterManager.apply {
            // If any mapper throws, the exception escapes before setSettings and the cache delete,
            // so the record stays cached.
            val statisticsData = getSettings().apply {
                withQuery(statisticsItem.phoneNumber)
                withType(mapCallType(statisticsItem.callType))
                withSelection(blockingMode)
                withState(mapFeedbackStatus(statisticsItem.feedbackType))
                withLimit(simCardProvider.getSimCount())
                withOrder(mapOfflineReputation(statisticsItem.reputation))
                withFilter(mapServiceReputation(statisticsItem.noInfoSource))
                withDate(
                    getTimezoneOffsetMinutes(),
                    statisticsItem.callDate,
                    statisticsItem.callHour
                )
                withRange(
                    statisticsItem.callInfo.callTime,
                    statisticsItem.callInfo.startTime,
                    statisticsItem.callInfo.endTime,
                    statisticsItem.callInfo.duration
                )
                withBounds(
                    parsedVersion.major,
                    parsedVersion.minor,
                    parsedVersion.patch,
                    parsedVersion.build
                )
            }.build()
            setSettings(statisticsData)
        }

        Timber.tag("CallFilterStatistics").d("Statistics sent: %s", statisticsItem.toString())

        // Removed from the cache only after setSettings returns, so a send that throws keeps the
        // record for the next flush.
        statisticsCache.delete(statisticsItem)
    }

    override fun createItem(phoneNumber: String, callTime: Long): StatisticsUpdate? {
        // Removing rather than reading means each remembered update is applied once; the result is
        // null when nothing was remembered for that number and time.
        return pendingUpdates.remove(CacheKey(phoneNumber, callTime))
    }

    companion object {
        private const val LAST_CALL_END_DATE_KEY = "cfs_last_call_end_date"
    }
}
