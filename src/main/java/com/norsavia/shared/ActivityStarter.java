package com.norsavia.shared;

import android.app.Activity;
import android.content.Intent;

/**
 * Group of utilities that work around non-conventional way of using Activity
 */
public final class ActivityStarter {

    /**
     * Catches every Throwable, errors included. Returns false on any failure and true only when
     * the call returned normally.
     */
    public static boolean startActivitySafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable e) {
            // Ignore all exceptions from startActivityForResult calls.
        }
        return false;
    }
}
