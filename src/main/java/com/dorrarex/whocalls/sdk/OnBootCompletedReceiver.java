package com.dorrarex.whocalls.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;

import javax.inject.Inject;

/**
 * Started by the system after boot; the application start it causes brings up the SDK and its
 * services. Here it only reports how long the app was not alive.
 */
public class OnBootCompletedReceiver extends BroadcastReceiver {

    @Inject
    AliveCheckInteractor mAliveCheckInteractor;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Injector.getAppComponent().inject(this);
            mAliveCheckInteractor.sendAliveDuration();
        }
    }
}
