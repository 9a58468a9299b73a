package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts sizes with the system display metrics, so callers need no context.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return toPixelSize(dpToPx((float) dp));
    }

    /**
     * Rounds a pixel value to a whole size the way resource dimensions are: a non-zero value
     * is at least one pixel.
     */
    public static int toPixelSize(float px) {
        int size = Math.round(px);
        if (size != 0) {
            return size;
        }
        return px == 0f ? 0 : (px > 0f ? 1 : -1);
    }
}
