package com.dorrarex.whocalls.feature.main;

import android.content.DialogInterface;

import unnamed.Logger3;

final class EulaDismissListener implements android.content.DialogInterface.OnDismissListener {
    /**
     * A single stateless shared instance. It only logs, so a dismiss triggers no callback.
     */
    public static final EulaDismissListener instance = new EulaDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Logger3.tag("MainActivity").info("common eula dialog: dismiss");
    }

}
