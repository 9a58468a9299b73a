/*
 * Supplies the trackers to send events through: the fixed base set plus at most one filter chosen
 * by the resolved mobile service type. getTrackers swaps that filter lazily, and only after the
 * EULA has been accepted once, stopping the old filter's session before starting the new one's.
 */
package com.dorrarex.whocalls.feature.analytics.internal

import com.dorrarex.whocalls.feature.eula.EulaManager
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor
import unnamed.AnalyticsFilter
import unnamed.AnalyticsTracker

/**
 * Провайдит трекеры согласно типу mobile service: [MobileServiceType]
 */
internal class MobileServiceTrackers(
    private val trackers: Set<@JvmSuppressWildcards AnalyticsTracker>,
    private val trackersByService: Map<@JvmSuppressWildcards MobileServiceType, @JvmSuppressWildcards AnalyticsFilter>,
    private val mobileServicesInteractor: MobileServicesInteractor,
    private val eulaManager: EulaManager
) : TrackersProvider {

    /**
     * null until the first swap, and again whenever the resolved type has no mapped filter; a
     * null-to-null comparison then counts as unchanged, so nothing is restarted.
     */
    private var currentTracker: AnalyticsFilter? = null

    private fun getTracker(mobileServiceType: MobileServiceType): AnalyticsFilter? {
        return when (mobileServiceType) {
            MobileServiceType.NOT_SET -> throw IllegalStateException("Invalid mobile service type. It must be set already")
            else -> trackersByService[mobileServiceType]
        }
    }

    private fun isTrackerChanged(mobileServiceType: MobileServiceType): Boolean {
        if (!eulaManager.isEulaAcceptedOnce()) {
            return false
        }
        return when (mobileServiceType) {
            MobileServiceType.NOT_SET -> throw IllegalStateException("Invalid mobile service type. It must be set already")
            else -> currentTracker != trackersByService[mobileServiceType]
        }
    }

    override fun getTrackers(): Set<AnalyticsTracker> {
        if (isTrackerChanged(mobileServicesInteractor.resolveMobileService(false))) {
            currentTracker?.stopSession()
            currentTracker = getTracker(mobileServicesInteractor.resolveMobileService(false))
            currentTracker?.startSession()
        }
        // e.g. the EULA is accepted and the type maps to a filter F: the first call starts F and
        // returns base + F, and later calls return the same set without restarting F.
        return currentTracker?.let { trackers + it } ?: trackers
    }
}
