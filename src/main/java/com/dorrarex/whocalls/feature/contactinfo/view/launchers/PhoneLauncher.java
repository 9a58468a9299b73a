/*
 * Turns a phone number into a call, dial or SMS intent, and passes it with this host's Context to
 * ContextHost.SafeLauncher.startSafely.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrarex.whocalls.feature.contactinfo.view.ContextHost;

public final class PhoneLauncher implements ContextHost {

    private final Context context;

    public PhoneLauncher(Context context) {
        this.context = context;
    }

    public final void call(String externalNumber) {
        // ACTION_CALL starts the call at once and needs the CALL_PHONE permission, unlike dial,
        // which only fills in the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + externalNumber));
        launch(intent);
    }

    public final void dial(String externalNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + externalNumber));
        launch(intent);
    }

    public final void sendSms(String externalNumber) {
        // The smsto scheme opens a messaging app with the number as the recipient.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + externalNumber));
        launch(smsIntent);
    }

    public void launch(Intent intent) {
        ContextHost.SafeLauncher.startSafely(this, intent);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
