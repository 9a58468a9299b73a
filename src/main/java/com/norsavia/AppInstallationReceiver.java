package com.norsavia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norsavia.handlers.AppInstallationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives package added, replaced and removed broadcasts and passes each to the
 * AppInstallationHandler implementations that name this receiver (the product declares none).
 */
public final class AppInstallationReceiver extends BroadcastReceiver {

    private final List<AppInstallationHandler> handlers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        for (AppInstallationHandler handler : handlers) {
            handler.handleApplicationChanges(context, intent);
        }
    }
}
