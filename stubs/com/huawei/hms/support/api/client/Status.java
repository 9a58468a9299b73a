// Stand-in for Huawei HMS base (not served here): Status of an HMS call, with its resolution intent.
package com.huawei.hms.support.api.client;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class Status {
    private final int statusCode;
    private final PendingIntent resolution;

    public Status(int statusCode, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null) {
            throw new IntentSender.SendIntentException("no resolution for status " + statusCode);
        }
        activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
