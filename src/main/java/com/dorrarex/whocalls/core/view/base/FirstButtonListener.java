/*
 * Dialog button listener that runs the onRetry callback of its ActionHandlers data; showDialog
 * attaches it to the positive button.
 */
package com.dorrarex.whocalls.core.view.base;

import android.content.DialogInterface;

import unnamed.ActionHandlers;
import unnamed.SizeRange;

final class FirstButtonListener implements DialogInterface.OnClickListener {
    final SizeRange data;

    /**
     * The cast throws ClassCastException unless data is an ActionHandlers.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ((ActionHandlers) this.data).getOnRetry().invoke();
    }

    FirstButtonListener(SizeRange data) {
        this.data = data;
    }
}
