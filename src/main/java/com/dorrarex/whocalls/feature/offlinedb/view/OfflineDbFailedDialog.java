/*
 * Shows a dialog built from its layout resource in the AppTheme_Dialog style, holds no state of
 * its own, and closes on either of two taps.
 */
package com.dorrarex.whocalls.feature.offlinedb.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import unnamed.LayoutRes;
import unnamed.StyleRes;
import unnamed.ViewIds;

public class OfflineDbFailedDialog extends Dialog {
    public OfflineDbFailedDialog(Context context) {
        super(context, StyleRes.AppTheme_Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.layout_offline_db_failed_dialog);
        findViewById(ViewIds.offline_db_update_failed__dialog_dismiss).setOnClickListener(view -> dismiss());
        // A tap on the background view closes the dialog the same way the dismiss button does.
        findViewById(ViewIds.offline_db_failed_dialog_background).setOnClickListener(view -> dismiss());
    }
}
