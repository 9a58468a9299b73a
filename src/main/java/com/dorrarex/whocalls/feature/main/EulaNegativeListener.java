/*
 * Negative-button handler that logs, runs the callback given at construction, and then dismisses
 * the dialog. The callback therefore runs before the explicit dismiss.
 */
package com.dorrarex.whocalls.feature.main;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

final class EulaNegativeListener implements android.content.DialogInterface.OnClickListener {
    final Function0<Unit> callback;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Timber.tag("MainActivity").i("common eula dialog: negative");
        this.callback.invoke();
        dialog.dismiss();
    }

    EulaNegativeListener(Function0<Unit> callback) {
        this.callback = callback;
    }

}
