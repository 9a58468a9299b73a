/*
 * Opens RateUsActivity for a given source using the Context passed in at construction.
 */
package com.dorrarex.whocalls.feature.rateus;

import android.content.Context;

import com.dorrarex.whocalls.feature.rateus.view.RateUsActivity;

public class RateUsLauncher {
    private final Context context;

    public RateUsLauncher(Context context) {
        this.context = context;
    }

    void openActivity(RateUsSource source) {
        RateUsActivity.start(context, source);
    }
}
