/*
 * Tracks recently screened calls in a stored pending set and settles them when a block or allow
 * decision arrives. setScreeningListener prunes entries older than ten seconds and then adds the
 * new call. reportCall and shouldBlockCall find entries by normalized number, write a flag for the
 * call direction to the store, and drop those entries, but only while the role is available and
 * held. resetScreening and stopScreening respond to role state by scheduling or cancelling retries
 * and setting the screening-enabled flag.
 */
package com.dorrarex.whocalls.feature.callscreening.domain

import timber.log.Timber
import com.dorrarex.whocalls.core.platform.notificator.HeadUpNotificator
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.callscreening.data.CallDetailsWrapper
import com.dorrarex.whocalls.feature.callscreening.data.CallScreeningSettings
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter
import unnamed.CallDirection
import java.util.concurrent.TimeUnit

class CallScreeningInteractorImpl(
    private val callStore: CallScreeningSettings,
    private val settings: RoleCheckRepository,
    private val headUpNotificator: HeadUpNotificator,
    private val scheduler: RoleCheckScheduler,
    private val analytics: Analytics,
    private val timeProvider: TimeProvider,
    private val phoneNumberNormalizer: PhoneNumberFormatter
) :
    CallScreeningInteractor {

    /**
     * Read once at construction and converted from minutes to seconds, so a retryDelay of 2 gives
     * 120.
     */
    private val firstDelaySeconds =
        TimeUnit.MINUTES.toSeconds(settings.retryDelay.toLong()).toInt()
    /**
     * Adds retryCount, also taken as minutes, to the first delay: a retryDelay of 2 and a
     * retryCount of 3 give 120 + 180 = 300 seconds.
     */
    private val totalDelaySeconds =
        firstDelaySeconds + TimeUnit.MINUTES.toSeconds(settings.retryCount.toLong()).toInt()

    private fun removeOutdatedCalls(calls: MutableSet<CallDetailsWrapper>) {
        // Stale entries are collected first and removed afterwards, because removing from the set
        // inside its own forEach would throw a concurrent modification error.
        val toDelete = ArrayList<CallDetailsWrapper>()
        calls.forEach {
            // The comparison is strict: a call stored at time 1000 is dropped once the clock
            // passes 11000 and is kept at exactly 11000.
            if (it.time + STALE_CALL_MILLIS < timeProvider.currentTime) {
                toDelete.add(it)
            }
        }
        toDelete.forEach {
            Timber.tag("CallScreeningService")
                .d("Outdated call that was not processed: %s", it.phoneNumber)
            calls.remove(it)
        }
    }

    private fun isSameNumber(call: CallDetailsWrapper, number: String): Boolean {
        return phoneNumberNormalizer.normalize(number) ==
                phoneNumberNormalizer.normalize(call.phoneNumber)
    }

    // Returns true if a matching call is answered within ANSWER_WINDOW_MILLIS of its arrival.
    private fun respondToCall(number: String, needBlock: Boolean, direction: CallDirection): Boolean {
        var toastNeeded = false
        // Works on a copy, and the filtered copy is written back at the end even when nothing
        // matched.
        val selectedApps = callStore.getSelectedApps().toMutableSet()
        val iterator = selectedApps.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Numbers are compared in normalized form, so entries whose raw strings differ can
            // still match, and every matching entry is handled, not only the first.
            if (isSameNumber(next, number)) {
                Timber.tag("CallScreeningService")
                    .d("Respond to call %s; needBlock == %s", number, needBlock)
                // Any other direction writes no flag, but the entry is still removed below.
                if (direction == CallDirection.INCOMING) {
                    callStore.setAppSelected(next, needBlock)
                } else if(direction == CallDirection.OUTGOING) {
                    callStore.setAppScreeningEnabled(next, needBlock)
                }
                // For a call that arrived at 1000 and a clock of 5500, 6000 > 5500 gives true. At
                // a clock of 6000 the window has closed.
                if (next.time + ANSWER_WINDOW_MILLIS > timeProvider.currentTime) {
                    Timber.tag("CallScreeningService")
                        .d("Respond to call from %s within 5 seconds", number)
                    toastNeeded = true
                }
                // Removing through the iterator keeps the loop valid and stops a settled call from
                // being handled a second time.
                iterator.remove()
            }
        }
        callStore.setSelectedApps(selectedApps)
        return toastNeeded
    }

    override fun startScreening() {
        Timber.tag("CallScreeningService").d("Role granted")
        analytics.onCallScreeningRoleGranted()
    }

    override fun stopScreening() {
        if (!callStore.isRoleAvailable) return
        Timber.tag("CallScreeningService")
            .d("Show role revoked notification it needed")
        if (!callStore.isRoleHeld && !callStore.isCallScreeningEnabled) {
            Timber.tag("CallScreeningService").d("Show call screening notification")
            headUpNotificator.hideHeadUp()
            callStore.setCallScreeningEnabled(true)
        }
    }

    override fun resetScreening() {
        if (!callStore.isRoleAvailable) return
        Timber.tag("CallScreeningService").d("Check role and reschedule")
        if (callStore.isRoleHeld) {
            Timber.tag("CallScreeningService").d("We have role permission")
            // When the role is held, retries are scheduled with the delays computed at
            // construction, and the enabled flag is cleared.
            scheduler.schedule(firstDelaySeconds, totalDelaySeconds)
            callStore.setCallScreeningEnabled(false)
        } else {
            Timber.tag("CallScreeningService").d("We have NO role permission")
            onRoleRevoked()
            scheduler.cancel()
        }
    }

    override fun setScreeningListener(call: CallDetailsWrapper) {
        Timber.tag("CallScreeningService").d("Call arrived from %s", call.phoneNumber)
        val apps = callStore.getSelectedApps().toMutableSet()
        removeOutdatedCalls(apps)
        // If an equal number is still pending after pruning, add keeps the older entry and its
        // earlier time.
        apps.add(call)
        callStore.setSelectedApps(apps)
    }

    override fun reportCall(number: String, direction: CallDirection) {
        if (callStore.isRoleAvailable && callStore.isRoleHeld) {
            Timber.tag("CallScreeningService").d("Allow call %s", number)
            // On the allow path the returned window result is discarded.
            respondToCall(number, false, direction)
        }
    }

    override fun shouldBlockCall(number: String, direction: CallDirection): Boolean {
        var toastNeeded = false
        if (callStore.isRoleAvailable && callStore.isRoleHeld) {
            Timber.tag("CallScreeningService").d("Try end call %s", number)
            // Without an available and held role, nothing in the store changes and false is
            // returned.
            toastNeeded = respondToCall(number, true, direction)
        }
        return toastNeeded
    }

    fun onRoleRevoked() {
        Timber.tag("CallScreeningService").d("Role revoked")
        analytics.onCallScreeningRoleRevoked()
    }

    companion object {
        private val ANSWER_WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(5)
        private val STALE_CALL_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }
}
