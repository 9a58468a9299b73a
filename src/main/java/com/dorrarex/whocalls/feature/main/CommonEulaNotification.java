/*
 * Shows a non-cancelable two-button agreement dialog for an activity and keeps at most one such
 * dialog alive at a time. show() first cancels any dialog it still holds, then builds a new one.
 * The positive and negative buttons run the caller's callbacks through EulaPositiveListener and
 * EulaNegativeListener, while shared singleton listeners only log dismiss and cancel.
 * dismissDialog() cancels the held dialog and forgets it.
 */
package com.dorrarex.whocalls.feature.main;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;
import unnamed.StringIds;

/**
 * Отображает EULA диалог.
 */
public final class CommonEulaNotification {
    private final AppCompatActivity activity;
    /**
     * Last dialog shown; null before the first show() and after dismissDialog(), but left set when
     * a button click dismisses the dialog.
     */
    private AlertDialog dialog;

    public CommonEulaNotification(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }

        this.dialog = null;
    }

    public final void show(Function0<Unit> onPositiveCallback, Function0<Unit> onNegativeCallback) {
        // Cancelling the earlier dialog first means repeated calls never stack two dialogs.
        dismissDialog();
        Timber.tag("MainActivity").i("common eula dialog: show");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The back key cannot close the dialog, so it ends only through a button or
        // dismissDialog().
        builder.setCancelable(false);
        builder.setTitle(StringIds.main_dialog_eula_title);
        builder.setMessage(StringIds.main_dialog_eula_message);
        builder.setPositiveButton(StringIds.main_dialog_eula_positive, new EulaPositiveListener(onPositiveCallback));
        builder.setNegativeButton(StringIds.main_dialog_eula_negative, new EulaNegativeListener(onNegativeCallback));
        builder.setOnDismissListener(EulaDismissListener.instance);
        builder.setOnCancelListener(EulaCancelListener.instance);
        dialog = builder.show();
    }
}
