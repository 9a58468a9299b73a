/*
 * Tracker whose session and send hooks are empty. Its shouldTrack methods accept every event and
 * every screen, and prepareEvent returns the event it was given.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import android.app.Activity;

import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent;

import unnamed.AnalyticsTracker;

public final class LogTracker extends AnalyticsTracker {
    private final String trackerName = "LogTracker";

    public LogTracker() {
    }

    @Override
    public String getEventName() {
        return trackerName;
    }

    @Override
    public void stopSession() {
    }

    @Override
    public void startSession() {

    }

    @Override
    protected boolean shouldTrackEvent(AnalyticsEvent event) {
        return true;
    }

    @Override
    protected boolean shouldTrackScreen(String screen) {
        return true;
    }

    @Override
    protected AnalyticsEvent prepareEvent(AnalyticsEvent event) {
        return event;
    }

    @Override
    protected void sendScreen(Activity activity, String screen) {

    }

    @Override
    protected void sendEvent(AnalyticsEvent event) {

    }
}
