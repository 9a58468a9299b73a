/*
 * Supplies the set of analytics trackers that the dispatcher sends calls to.
 */
package com.dorrarex.whocalls.feature.analytics.internal;

import java.util.Set;

import unnamed.AnalyticsTracker;

public interface TrackersProvider {
    Set<AnalyticsTracker> getTrackers();
}
