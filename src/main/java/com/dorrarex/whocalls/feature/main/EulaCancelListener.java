package com.dorrarex.whocalls.feature.main;

import android.content.DialogInterface;

import unnamed.Logger3;

final class EulaCancelListener implements android.content.DialogInterface.OnCancelListener {
    /**
     * A single stateless shared instance. It only logs, so a cancel triggers no callback.
     */
    public static final EulaCancelListener instance = new EulaCancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        Logger3.tag("MainActivity").info("common eula dialog: cancel");
    }

}
