/*
 * Forwards each analytics call to every tracker in the set returned by TrackersProvider. The
 * provider is asked again on each call, so the set can differ between calls. Enable and disable
 * map to each tracker's startSession and stopSession, with debug logs under the Analytics tag.
 */
package com.dorrarex.whocalls.feature.analytics.internal;

import android.app.Activity;

import unnamed.AnalyticsTracker;
import timber.log.Timber;

public final class AnalyticsDispatcherImpl implements AnalyticsDispatcher {
    private final TrackersProvider trackersProvider;

    public AnalyticsDispatcherImpl(TrackersProvider trackersProvider) {
        this.trackersProvider = trackersProvider;
    }

    @Override
    public void enableAll() {
        Timber.tag("Analytics").d("enable all trackers");
        // The set is fetched here and not cached; an empty set turns the loop into a no-op, and
        // only the first log line is written.
        for (AnalyticsTracker tracker : trackersProvider.getTrackers()) {
            Timber.tag("Analytics").d("enable " + tracker.getEventName());
            tracker.startSession();
        }
    }

    @Override
    public void trackPage(Activity activity, String screenName) {
        for (AnalyticsTracker tracker : trackersProvider.getTrackers()) {
            // Each tracker receives the same activity and screen name; it decides for itself
            // whether to record them.
            tracker.trackScreen(activity, screenName);
        }
    }

    @Override
    public void disableAll() {
        Timber.tag("Analytics").d("disable all trackers");
        for (AnalyticsTracker tracker : trackersProvider.getTrackers()) {
            Timber.tag("Analytics").d("disable " + tracker.getEventName());
            tracker.stopSession();
        }
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {
        for (AnalyticsTracker tracker : trackersProvider.getTrackers()) {
            tracker.trackEvent(event);
        }
    }

    /**
     * The returned set is discarded; the call is made only for the provider's own lookup.
     */
    @Override
    public void refresh() {
        // The provider picks the trackers of the current mobile service when asked.
        trackersProvider.getTrackers();
    }
}
