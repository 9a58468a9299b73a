/*
 * Tracker that sends screens and events to a HiAnalytics instance from the Huawei HMS analytics
 * library. startSession gets the instance for the stored context and enables collection.
 * stopSession disables collection and drops the reference, after which screen and event calls are
 * ignored until the next start. The tracker remembers the last screen so that each new screen
 * first ends the previous page and then starts the new one.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent;

import unnamed.AnalyticsFilter;
import timber.log.Timber;

public final class HuaweiTracker extends AnalyticsFilter {
    private final Context context;
    private final String trackerName = "HuaweiTracker";
    /**
     * Null before startSession and after stopSession; every send path checks it before use.
     */
    private HiAnalyticsInstance hiAnalyticsInstance;
    /**
     * Name of the page that was started last; the next screen uses it to end that page.
     */
    private String currentPage;

    public HuaweiTracker(
            Context context
    ) {
        this.context = context;
    }

    @Override
    public String getEventName() {
        return trackerName;
    }

    @Override
    public void stopSession() {
        if (hiAnalyticsInstance != null) {
            hiAnalyticsInstance.setAnalyticsEnabled(false);
        }
        hiAnalyticsInstance = null;
    }

    @Override
    public void startSession() {
        Timber.tag("Analytics").d("Huawei tracker initialization");
        // getInstance may return null, so collection is enabled only on a non-null instance.
        hiAnalyticsInstance = HiAnalytics.getInstance(context);
        if (hiAnalyticsInstance != null) {
            hiAnalyticsInstance.setAnalyticsEnabled(true);
        }
    }

    @Override
    protected void sendScreen(Activity activity, String screenName) {
        // For screens A and then B, the first call ends nothing because currentPage is still null;
        // the second call ends A and then starts B.
        if (currentPage != null && hiAnalyticsInstance != null) {
            hiAnalyticsInstance.pageEnd(currentPage);
        }
        if (hiAnalyticsInstance != null) {
            hiAnalyticsInstance.pageStart(screenName, activity.getClass().getName());
        }
        // Recorded even while no instance is held.
        currentPage = screenName;
    }

    @Override
    protected void sendEvent(AnalyticsEvent event) {
        if (hiAnalyticsInstance != null) {
            // The event name and toBundle, inherited from the parent class, are passed to onEvent
            // as the event and its parameters.
            hiAnalyticsInstance.onEvent(event.getName(), toBundle(event));
        }
    }
}
