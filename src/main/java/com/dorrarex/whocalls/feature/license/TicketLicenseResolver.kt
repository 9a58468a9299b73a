/*
 * Turns a license ticket, or a failure to obtain one, into a WhoCallsLicenseImpl assembled through
 * its Builder. createLicenseResult first requires an unblocked record and a paid product type,
 * then reads only the ticket's first epoch to fill partner, dates and type and to pick one state:
 * active (including endless), grace, paused or expired. createErrorResult maps the two activation
 * exceptions to Inactive and any other error to a grace window measured from the given timestamp.
 * Current time always comes from TimeProvider, so the same ticket can resolve differently
 * depending on when it is read.
 */
package com.dorrarex.whocalls.feature.license

import com.dorrarex.whocalls.core.platform.Config
import com.dorrarex.whocalls.core.platform.time.TimeProvider
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTimeNotSyncedException
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationTooManyException
import com.dorrarex.whocalls.feature.license.data.models.Store
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl
import com.dorrarex.whocalls.feature.license.data.models.partner.Partner
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Extra
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.State
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Type

import java.util.Date
import java.util.concurrent.TimeUnit

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBody as Ticket
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeader as LicenseRecord
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.Epoch as TicketEntry
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicenseState as BlockStatus
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicenseStatusPeriod as LicenseInfo
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicenseType
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicensingStatus
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.State as SubscriptionStatus
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.StateReason as ChargebackReason
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.SubscriptionInfo as SubscriptionInfo2

import timber.log.Timber

class TicketLicenseResolver(
    private val timeProvider: TimeProvider,
    private val config: Config
) : LicenseResultFactory {

    override fun createLicenseResult(
        licenseRecord: LicenseRecord,
        ticket: Ticket,
        timestamp: Long,
        store: Store
    ): WhoCallsLicenseImpl {
        // An exception from the precondition check is treated like a failed check and also yields
        // EMPTY.
        try {
            if (!licenseRecord.hasPaidSubs(ticket)) {
                Timber.tag("License").d("preconditions didn't met => return invalid")
                return WhoCallsLicenseImpl.EMPTY
            }
        } catch (e: Throwable) {
            Timber.tag("License").w("preconditions didn't met => return invalid")
            return WhoCallsLicenseImpl.EMPTY
        }
        // Passing the check means getProductType found a first epoch, so the non-null [0] read in
        // buildLicenseResult has an element to return.
        return buildLicenseResult(timestamp, store, ticket)
    }

    override fun createErrorResult(
        timestamp: Long,
        throwable: Throwable
    ): WhoCallsLicenseImpl {
        // Example: a timestamp of 1_000_000 ms with a 30-minute grace setting gives 1_000_000 +
        // 1_800_000 = 2_800_000 ms.
        val graceTimestamp = timestamp + TimeUnit.MINUTES.toMillis(config.getGracePeriodMinutes())
        val builder = WhoCallsLicenseImpl.Builder()
        builder.setType(Type.Undefined)
        // The activation errors give Inactive with no dates, and only the other branch sets active
        // and grace dates.
        when (throwable) {
            is ActivationTooManyException -> {
                builder.setState(State.Inactive)
                builder.setExtra(Extra.TooManyActivations)
            }
            is ActivationTimeNotSyncedException -> {
                builder.setState(State.Inactive)
                builder.setExtra(Extra.TimeNotSynced)
            }
            else -> {
                // Without a ticket the license stays in grace for the configured minutes after the timestamp
                builder.setState(if (graceTimestamp > timeProvider.getCurrentTime()) State.Grace else State.None)
                builder.setExtra(Extra.NoTicket)
                // Active-until is the given timestamp and grace-until is the end of the window,
                // for example 1_000_000 and 2_800_000 from the values above.
                builder.setActiveUntil(Date(timestamp))
                builder.setGraceUntil(Date(graceTimestamp))
            }
        }

        return builder.build()
    }

    /**
     * Builds a license without ticket data: licensed gives state None with no extra, and
     * unlicensed gives Expired with NoTicket, with no dates or store set in either case.
     */
    override fun createResult(isLicensed: Boolean): WhoCallsLicenseImpl {
        val builder = WhoCallsLicenseImpl.Builder()
        if (isLicensed) {
            builder.setState(State.None)
            builder.setExtra(Extra.None)
        } else {
            builder.setState(State.Expired)
            builder.setExtra(Extra.NoTicket)
        }
        builder.setType(Type.Undefined)
        return builder.build()
    }


    private fun buildLicenseResult(
        timestamp: Long,
        store: Store,
        ticket: Ticket,
    ): WhoCallsLicenseImpl {
        val now = timeProvider.getCurrentTime()
        val builder = WhoCallsLicenseImpl.Builder()
        // Only the first epoch is read. The non-null assertion relies on the paid check already
        // done in createLicenseResult.
        val ticketInfo = ticket.getEpochs()!![0]
        val subInfo = ticketInfo.getLicenseParameters().getSubscriptionInfo()
        val validPeriod = ticketInfo.findValidPeriod()
        val graceLicense = ticketInfo.findGraceLicense()
        val orderInfo = ticketInfo.getLicenseParameters().getOrderInfo()
        // Order info and subscription info may be null, so the partner name and provider url can
        // be null too.
        val partnerName = orderInfo?.getPartnerName()
        val providerUrl = subInfo?.getProviderUrl()
        Timber.tag("License").i("partnerName = %s", partnerName)
        Timber.tag("License").i("providerUrl = %s", providerUrl)

        // Store vendors, blank names and the config switch all yield an undefined partner
        val isGoogleProvider = "Google Inc." == partnerName || "Aspiegel Limited" == partnerName
        // In the else branch the name is known to be non-blank and becomes LinkedPartner, whose
        // provider url can still be null.
        builder.setPartner(
            if (partnerName.isNullOrBlank() || isGoogleProvider || config.isPartnerInfoDisabled()) {
                Partner.Undefined(partnerName)
            } else {
                Partner.LinkedPartner(partnerName, providerUrl)
            }
        )

        // Each date is set only when the matching period exists and has an end date, and otherwise
        // stays unset on the builder.
        graceLicense?.getPeriodEndDateTime()?.let(builder::setGraceUntil)
        validPeriod?.getPeriodEndDateTime()?.let(builder::setActiveUntil)

        // SubscriptionLimit counts as a subscription. Unpaid types map to Undefined, though the
        // paid check normally keeps them from reaching this point.
        when (ticket.getProductType()) {
            LicenseType.Commercial -> Type.Commercial
            LicenseType.Subscription, LicenseType.SubscriptionLimit -> Type.Subscription
            else -> Type.Undefined
        }.let(builder::setType)

        // Order matters here. Endless is tested first because an endless period has no end date,
        // and isPeriodActive would report it as inactive. Example: if the valid period ended
        // yesterday and the grace period ends tomorrow, the license is Grace.
        when {
            ticketInfo.isEndlessLicense() -> builder.applyActiveState(subInfo, isEndless = true)
            validPeriod.isPeriodActive(now) -> builder.applyActiveState(subInfo)
            graceLicense.isPeriodActive(now) -> builder.applyGraceState(subInfo, now, timestamp)
            // Paused and expired both set active-until to the valid-status expiration time,
            // replacing any end date set from validPeriod above.
            subInfo.isPaused() -> builder.applyPausedState(ticketInfo.getValidStatusExpirationTime())
            else -> builder.applyExpiredState(subInfo, ticketInfo.getValidStatusExpirationTime(), timestamp)
        }
        builder.setStore(store)
        return builder.build()
    }

    private fun WhoCallsLicenseImpl.Builder.applyActiveState(subInfo: SubscriptionInfo2?, isEndless: Boolean = false) {
        setState(State.Active)
        setExtra(
            when {
                isEndless -> Extra.Endless
                // Null subscription info counts as auto-renewing, so a license without
                // subscription data reports AutoRenewal.
                subInfo.isAutoRenewing() -> Extra.AutoRenewal
                else -> Extra.Cancelled
            }
        )
    }

    private fun WhoCallsLicenseImpl.Builder.applyGraceState(subInfo: SubscriptionInfo2?, now: Long, timestamp: Long) {
        setState(State.Grace)

        // When neither check below matches, no extra is set here and the Builder's own value
        // stays.
        if (subInfo.isPaymentFailed()) {
            setExtra(Extra.PaymentFailed)
        }


        // OldTicket overwrites PaymentFailed when both hold. Example: now = timestamp + 86_400_000
        // ms is exactly one day and already counts as old.
        if (now.isOlderThanOneDay(timestamp)) {
            setExtra(Extra.OldTicket)
        }
    }

    private fun WhoCallsLicenseImpl.Builder.applyPausedState(lastGrantedOfferId: Date?) {
        setState(State.Paused)
        setExtra(Extra.None)
        // The date passed in becomes active-until, replacing any end date taken from the valid
        // period.
        setActiveUntil(lastGrantedOfferId)
    }

    private fun WhoCallsLicenseImpl.Builder.applyExpiredState(
        subInfo: SubscriptionInfo2?,
        lastGrantedOfferId: Date?,
        timestamp: Long
    ) {
        setState(State.Expired)

        // Example: a timestamp of 0, an expiration at 90_000_000 ms (more than 86_400_000 later)
        // and a HardCancelled subscription give OldTicket, while an expiration at 80_000_000 ms
        // gives Cancelled.
        if (subInfo.isOldTicket(timestamp, lastGrantedOfferId)) {
            setExtra(Extra.OldTicket)
        } else {
            setExtra(Extra.Cancelled)
        }
        setActiveUntil(lastGrantedOfferId)
    }

    private fun TicketEntry.findValidPeriod(): LicenseInfo? {
        return find(LicensingStatus.ValidLicense)
    }

    private fun TicketEntry.findGraceLicense(): LicenseInfo? {
        return find(LicensingStatus.GracePeriod)
    }

    // A valid license period without an end date means the license never expires
    private fun TicketEntry.isEndlessLicense(): Boolean {
        val validLicense = find(LicensingStatus.ValidLicense)
        return validLicense != null && validLicense.getPeriodEndDateTime() == null
    }

    private fun TicketEntry.find(licensingStatus: LicensingStatus): LicenseInfo? {
        // Returns the first period with that status, and any later duplicates are ignored.
        return getLicenseStatusPeriods().find { it.getLicensingStatus() == licensingStatus }
    }

    /**
     * A null ticket or a Blocked record fails this check. getProductType throws on an empty epoch
     * list, and createLicenseResult catches that.
     */
    private fun LicenseRecord.hasPaidSubs(ticket: Ticket?): Boolean =
        ticket != null &&
                getLicenseState() != BlockStatus.Blocked &&
                ticket.getProductType().isPaidLicense()

    private fun SubscriptionInfo2?.isAutoRenewing(): Boolean {
        return this == null || this.getState() == SubscriptionStatus.Active
    }

    private fun SubscriptionInfo2?.isCancelled(): Boolean {
        // Null info or any other state is not cancelled, and Paused counts as cancelled here.
        return when (this?.getState()) {
            SubscriptionStatus.SoftCancelled,
            SubscriptionStatus.HardCancelled,
            SubscriptionStatus.Paused -> {
                true
            }
            else -> false
        }
    }

    private fun SubscriptionInfo2?.isPaused(): Boolean {
        return this?.getState() == SubscriptionStatus.Paused
    }

    private fun SubscriptionInfo2?.isPaymentFailed(): Boolean {
        // SoftCancelled counts as a failed payment even without the card-authorization reason.
        return this?.getStateReason() == ChargebackReason.CreditCardAuthFailed ||
                this?.getState() == SubscriptionStatus.SoftCancelled
    }

    private fun SubscriptionInfo2?.isOldTicket(timestamp: Long, lastGrantedOfferId: Date?): Boolean {
        return lastGrantedOfferId != null &&
                lastGrantedOfferId.time - timestamp > TimeUnit.DAYS.toMillis(1) &&
                isCancelled()
    }

    private fun LicenseType?.isPaidLicense(): Boolean {
        return this == LicenseType.SubscriptionLimit || this == LicenseType.Subscription || this == LicenseType.Commercial
    }

    private fun LicenseInfo?.isPeriodActive(timestamp: Long): Boolean {
        // A null period or a period without an end date is inactive. The end is exclusive, so a
        // timestamp equal to the end time is not active.
        return this?.getPeriodEndDateTime()?.let { timestamp < it.time } ?: false
    }

    private fun Long.isOlderThanOneDay(timestamp: Long): Boolean {
        // The receiver is the later time, so a timestamp lying in the future gives a negative
        // difference and is never old.
        return this - timestamp >= TimeUnit.DAYS.toMillis(1)
    }

    private fun Ticket.getProductType(): LicenseType =
        getEpochs()?.first()?.getLicenseParameters()?.getLicenseType() ?: LicenseType.None
}
