// Stand-in for Huawei Mobile Services / AppGallery Connect (Huawei repository, not served by Maven Central):
// only the members the app calls.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
