/*
 * Dialog button listener that runs the onNegative callback of the ConfirmDialogData it was built
 * with.
 */
package com.dorrarex.whocalls.core.view.base;

import android.content.DialogInterface;

import unnamed.ConfirmDialogData;
import unnamed.SizeRange;

final class ConfirmSecondListener implements DialogInterface.OnClickListener {
    final SizeRange data;

    /**
     * The cast throws ClassCastException unless data is a ConfirmDialogData, which showDialog
     * ensures.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ((ConfirmDialogData) this.data).getOnNegative().invoke();
    }

    ConfirmSecondListener(SizeRange data) {
        this.data = data;
    }
}
