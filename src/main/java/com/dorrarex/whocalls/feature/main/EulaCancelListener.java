/*
 * Stateless cancel listener that only logs. One shared instance serves every dialog because it
 * keeps no per-dialog data.
 */
package com.dorrarex.whocalls.feature.main;

import android.content.DialogInterface;

import timber.log.Timber;

final class EulaCancelListener implements android.content.DialogInterface.OnCancelListener {
    public static final EulaCancelListener instance = new EulaCancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        Timber.tag("MainActivity").i("common eula dialog: cancel");
    }

}
