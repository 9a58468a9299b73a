/*
 * Click listener that drops clicks arriving within 400 ms of an accepted one and forwards accepted
 * clicks to doClick.
 */
package com.dorrarex.uikit2.utils;

import android.support.annotation.NonNull;
import android.view.View;

abstract class UiKitDebounceClickListener implements View.OnClickListener {
    private static final int DELAY_IN_MILLS = 400;
    /**
     * Static, so one accepted click blocks every instance of this listener, not just the clicked
     * view's.
     */
    private static boolean sIsEnabled = true;

    private static final Runnable ENABLE_CLICK_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            sIsEnabled = true;
        }
    };

    public abstract void doClick(@NonNull final View view);

    @Override
    public void onClick(final View view) {
        if (sIsEnabled) {
            sIsEnabled = false;

            view.postDelayed(ENABLE_CLICK_RUNNABLE, DELAY_IN_MILLS);

            doClick(view);
        }
    }
}
