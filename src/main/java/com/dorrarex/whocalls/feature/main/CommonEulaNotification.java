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
    private AlertDialog dialog;

    public CommonEulaNotification(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels any dialog still held and clears the reference, so a second call does nothing.
     */
    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }

        this.dialog = null;
    }

    public final void show(Function0<Unit> onPositiveCallback, Function0<Unit> onNegativeCallback) {
        // Closing the previous dialog first keeps at most one EULA dialog open when show() is
        // called repeatedly.
        dismissDialog();
        Timber.tag("MainActivity").i("common eula dialog: show");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.d(false);
        builder.p(StringIds.main_dialog_eula_title);
        builder.g(StringIds.main_dialog_eula_message);
        builder.n(StringIds.main_dialog_eula_positive, new EulaPositiveListener(onPositiveCallback));
        builder.i(StringIds.main_dialog_eula_negative, new EulaNegativeListener(onNegativeCallback));
        // The dismiss and cancel listeners only log. The callbacks run only from the two buttons.
        builder.l(EulaDismissListener.instance);
        builder.k(EulaCancelListener.instance);
        dialog = builder.s();
    }
}
