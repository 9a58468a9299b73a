package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * What kind of screen the app runs on, for layouts that differ by device and orientation.
 */
public final class ScreenConfiguration {

    public enum Mode {
        Phone,
        PhoneLand,
        Tablet,
        TabletLand
    }

    private ScreenConfiguration() {
    }

    /** Tablets are screens of at least 600dp on the short side. */
    public static Mode getMode(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (configuration.smallestScreenWidthDp >= 600) {
            return landscape ? Mode.TabletLand : Mode.Tablet;
        }
        return landscape ? Mode.PhoneLand : Mode.Phone;
    }
}
