// Stand-in for Huawei Mobile Services / AppGallery Connect (Huawei repository, not served by Maven Central):
// only the members the app calls.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Writes the events to the log while analytics is enabled; nothing is sent.
 */
public class HiAnalyticsInstance {
    private static final String TAG = "HiAnalytics";
    private boolean enabled = true;

    HiAnalyticsInstance() {
    }

    public void setAnalyticsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onEvent(String eventId, Bundle params) {
        if (enabled) {
            Log.d(TAG, "event " + eventId + " " + params);
        }
    }

    public void pageStart(String pageName, String pageClassOverride) {
        if (enabled) {
            Log.d(TAG, "page start " + pageName + " (" + pageClassOverride + ")");
        }
    }

    public void pageEnd(String pageName) {
        if (enabled) {
            Log.d(TAG, "page end " + pageName);
        }
    }
}
