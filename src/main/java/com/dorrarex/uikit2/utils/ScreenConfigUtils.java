/*
 * Maps an integer resource to a screen-size enum whose entries also say whether that size counts
 * as a tablet.
 */
package com.dorrarex.uikit2.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dorrarex.uikit2.R;

public class ScreenConfigUtils {

    /**
     * Declaration order matters: ordinals 0 to 6 match the resource values decoded in
     * getScreenConfig.
     */
    public static enum ScreenConfig {
        Phone(false),
        PhoneLand(false),
        Tablet7(true),
        Tablet7Land(true),
        Tablet9(true),
        Tablet9Land(true),
        SmallPhone(false);

        private final boolean mIsTablet;

        ScreenConfig(boolean isTablet) {
            mIsTablet = isTablet;
        }

        public boolean isTablet() {
            return mIsTablet;
        }
    }

    private ScreenConfigUtils() {
        throw new RuntimeException("NoInstance!");
    }

    public static ScreenConfig getScreenConfig(@NonNull Context context) {
        final int config = context.getResources().getInteger(R.integer.screen_config);
        // Any value outside 0 to 6, such as 7 or -1, falls back to Phone, so the result is never
        // null.
        return
                config == 0 ? ScreenConfig.Phone
                : config == 1 ? ScreenConfig.PhoneLand
                : config == 2 ? ScreenConfig.Tablet7
                : config == 3 ? ScreenConfig.Tablet7Land
                : config == 4 ? ScreenConfig.Tablet9
                : config == 5 ? ScreenConfig.Tablet9Land
                : config == 6 ? ScreenConfig.SmallPhone
                : ScreenConfig.Phone;
    }
}
