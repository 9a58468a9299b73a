/*
 * Stateless dismiss listener that only logs. One shared instance is reused by every dialog because
 * it holds no state.
 */
package com.dorrarex.whocalls.feature.main;

import android.content.DialogInterface;

import timber.log.Timber;

final class EulaDismissListener implements android.content.DialogInterface.OnDismissListener {
    public static final EulaDismissListener instance = new EulaDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Timber.tag("MainActivity").i("common eula dialog: dismiss");
    }

}
