/*
 * Detects the device family by checking two system-feature names through the PackageManager. For
 * those devices only, it reads a platform integer from Build.VERSION by reflection to build a
 * "major.minor" string.
 */
package com.dorrarex.whocalls.core.platform;

import android.content.Context;
import android.os.Build;


/*package*/ final class SamsungInfoImpl implements SamsungInfo {
    private final Context context;

    public SamsungInfoImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSamsung() {
        return this.context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile") ||
                this.context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite");
    }

    @Override
    public String getSamsungVersion() {
        boolean samsung = isSamsung();
        if (!samsung) {
            return "undefined";
        }
        try {
            // SEM_PLATFORM_INT encodes the One UI version with an offset of 90000
            int version = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT").getInt(null) - 90000;
            // For example, a field value of 110500 leaves 20500, which gives 2 and 500 / 100 = 5,
            // hence "2.5". A value below the offset gives "undefined", and any failure in the
            // lookup returns "undefined" too.
            return version < 0 ? "undefined" : version / 10000 + "." + version % 10000 / 100;
        } catch (Throwable th) {
            return "undefined";
        }
    }
}
