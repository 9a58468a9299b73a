/*
 * Fragment-based navigation contract, plus a static helper that calls navigateTo after filling in
 * default true values for its boolean flags according to a bit mask.
 */
package com.dorrarex.whocalls.core.platform.navigation;

import androidx.fragment.app.Fragment;

public interface ScreenRouter
{
    void showFragment(String tag, Fragment fragment, int container);

    void navigateTo(String screenName, boolean clearBackStack, boolean animated);

    void finish();
    void back();

    final class ScreenRouterDefaults {
        // Bits 2 and 4 of the mask make the matching argument fall back to its default value (true)
        public static void navigateToWithDefaults(ScreenRouter $this, String screenName, boolean clearBackStack, boolean animated, int processingMask, Object ignored) {
            if (ignored != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateTo");
            // For example, mask 6 sets both flags to true, while mask 2 forces only clearBackStack
            // to true and keeps the animated value that was passed in.
            if ((processingMask & 2) != 0) clearBackStack = true;
            if ((processingMask & 4) != 0) animated = true;
            $this.navigateTo(screenName, clearBackStack, animated);
        }
    }
}
