/*
 * Supplies a FirebaseJobDispatcher backed by a GooglePlayDriver for the given Context. Each call
 * creates a new dispatcher and driver.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

public class WorkerModule {

    FirebaseJobDispatcher createJobDispatcher(Context context) {
        return new FirebaseJobDispatcher(
                new GooglePlayDriver(context));
    }
}
