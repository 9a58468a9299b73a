/*
 * Shows the license-activated layout in a dialog that closes on a tap on its background or its
 * button, running an optional callback before the dialog itself is dismissed.
 */
package com.dorrarex.whocalls.feature.license.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import unnamed.Layouts;
import unnamed.Styles;
import unnamed.ViewIds;

public class LicenseActivatedDialog extends Dialog {

    public interface DismissListener {
        void onDismiss();
    }

    private final DismissListener dismissListener;

    public LicenseActivatedDialog(Context context, DismissListener dismissListener) {
        super(context, Styles.AppTheme_Dialog);
        this.dismissListener = dismissListener;
    }

    @Override
    public void dismiss() {
        // The callback runs before super.dismiss, so it sees the dialog still showing; with a null
        // listener only the dismissal happens.
        if (dismissListener != null) {
            dismissListener.onDismiss();
            super.dismiss();
        } else {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.layout_license_activated_dialog);
        findViewById(ViewIds.license_activated_dialog_background).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.license_activated_dialog_button).setOnClickListener(v -> dismiss());
    }

}
