package com.dorrarex.whocalls.feature.license.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's own receivers when premium mode is switched on or off.
 */
public class PremiumBroadcastSender {

    public static final String ACTION_PREMIUM_MODE_CHANGED = "com.dorrarex.whocalls.ACTION_PREMIUM_MODE_CHANGED";
    public static final String EXTRA_PREMIUM = "premium";

    private final Context context;

    public PremiumBroadcastSender(Context context) {
        this.context = context;
    }

    public void send(boolean isPremium) {
        Intent intent = new Intent(ACTION_PREMIUM_MODE_CHANGED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_PREMIUM, isPremium);
        context.sendBroadcast(intent);
    }
}
