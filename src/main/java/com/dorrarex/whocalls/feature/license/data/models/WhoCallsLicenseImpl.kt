package com.dorrarex.whocalls.feature.license.data.models

import com.dorrarex.whocalls.feature.license.data.models.partner.Partner
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Extra
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.State
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Type
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A licence state as the ticket resolver built it. Day counts are whole days between now and the
 * end of the paid period (activeUntil); the grace period follows that end.
 */
class WhoCallsLicenseImpl private constructor(
    private val state: State,
    private val type: Type,
    private val extra: Extra,
    private val store: Store?,
    private val partner: Partner?,
    val activeUntil: Date?,
    val graceUntil: Date?
) : WhoCallsLicense {

    override fun getStore(): Store? = store

    override fun getPartner(): Partner? = partner

    override fun getState(): State = state

    override fun getType(): Type = type

    override fun getExtra(): Extra = extra

    /**
     * 1 on the first day after the paid period ended, 0 outside the grace period.
     */
    override fun getCurrentGraceDay(): Int =
        if (state == State.Grace) daysSinceEnd() + 1 else 0

    override fun getDaysBeforeExpire(): Int {
        val end = activeUntil ?: return 0
        val left = end.time - System.currentTimeMillis()
        return if (left <= 0) 0 else ((left + DAY - 1) / DAY).toInt()
    }

    override fun getCurrentExpiredDay(): Int =
        if (state == State.Expired) daysSinceEnd() else 0

    override fun isPremium(): Boolean = state == State.Active || state == State.Grace

    override fun isExpiredAndOutdated(): Boolean = state == State.Expired && extra == Extra.OldTicket

    /**
     * An inactive licence, a grace period not caused by a failed payment, or an outdated expiry.
     */
    override fun hasTrouble(): Boolean =
        state == State.Inactive || (state == State.Grace && extra != Extra.PaymentFailed) || isExpiredAndOutdated

    override fun isRenewalFailed(): Boolean = state == State.Grace && extra == Extra.PaymentFailed

    private fun daysSinceEnd(): Int {
        val end = activeUntil ?: return 0
        val past = System.currentTimeMillis() - end.time
        return if (past <= 0) 0 else (past / DAY).toInt()
    }

    override fun toString(): String =
        "WhoCallsLicense(state=$state, type=$type, extra=$extra, store=$store, partner=$partner, " +
                "activeUntil=$activeUntil, graceUntil=$graceUntil)"

    class Builder {
        private var state = State.None
        private var type = Type.Undefined
        private var extra = Extra.None
        private var store: Store? = null
        private var partner: Partner? = null
        private var activeUntil: Date? = null
        private var graceUntil: Date? = null

        fun setState(state: State) = apply { this.state = state }

        fun setType(type: Type) = apply { this.type = type }

        fun setExtra(extra: Extra) = apply { this.extra = extra }

        fun setStore(store: Store?) = apply { this.store = store }

        fun setPartner(partner: Partner?) = apply { this.partner = partner }

        fun setActiveUntil(activeUntil: Date?) = apply { this.activeUntil = activeUntil }

        fun setGraceUntil(graceUntil: Date?) = apply { this.graceUntil = graceUntil }

        fun build() = WhoCallsLicenseImpl(state, type, extra, store, partner, activeUntil, graceUntil)
    }

    companion object {
        private val DAY = TimeUnit.DAYS.toMillis(1)

        /** No licence and no ticket: free mode. */
        @JvmField
        val EMPTY: WhoCallsLicenseImpl = Builder().setExtra(Extra.NoTicket).build()
    }
}
