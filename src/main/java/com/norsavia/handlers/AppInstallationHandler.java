/*
 * Declares the callback for application-change intents; implementations are called on the UI
 * thread with a non-null context and the intent describing the change.
 */
package com.norsavia.handlers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.norsavia.AppInstallationReceiver;

import kaspersky.com.annotations.SdkHandler;

@SdkHandler(baseInterface = AppInstallationHandler.class, classToInject = AppInstallationReceiver.class)
public interface AppInstallationHandler {

    @UiThread
    void handleApplicationChanges(@NonNull Context context, @NonNull Intent intent);
}
