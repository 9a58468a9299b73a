/*
 * Dialog button listener that runs the onAction callback of its DelayedAction data; showDialog
 * attaches it to the single positive button.
 */
package com.dorrarex.whocalls.core.view.base;

import android.content.DialogInterface;

import unnamed.DelayedAction;
import unnamed.SizeRange;

final class MessageButtonListener implements DialogInterface.OnClickListener {
    final SizeRange data;

    /**
     * The cast throws ClassCastException unless data is a DelayedAction.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ((DelayedAction) this.data).getOnAction().invoke();
    }

    MessageButtonListener(SizeRange data) {
        this.data = data;
    }
}
