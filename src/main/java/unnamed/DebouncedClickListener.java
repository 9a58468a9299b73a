/*
 * Click listener that ignores further clicks for 400 ms after handling one. The flag is static, so
 * one click blocks every instance, and the reset runnable posted on the clicked view re-enables
 * them all.
 */
package unnamed;

import android.view.View;

abstract class DebouncedClickListener implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            DebouncedClickListener.enabled = true;
        }
    };

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.postDelayed(resetRunnable, 400L);
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View view);
}
