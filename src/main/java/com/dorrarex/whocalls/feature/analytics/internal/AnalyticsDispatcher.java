/*
 * Contract for sending analytics calls to trackers: switching them on or off, reporting screens
 * and events, and refreshing.
 */
package com.dorrarex.whocalls.feature.analytics.internal;

import android.app.Activity;

public interface AnalyticsDispatcher {
    void enableAll();

    void trackPage(Activity activity, String screenName);

    void disableAll();

    void sendEvent(AnalyticsEvent event);

    void refresh();
}
