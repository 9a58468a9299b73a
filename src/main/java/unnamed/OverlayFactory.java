/*
 * Builds a configured popup view animator. It picks CustomToast when a probe finds overlay windows
 * usable and CustomToast2 otherwise. The probe adds and then removes a 1x1 view through the
 * WindowManager and treats a BadTokenException as unsupported. Its result is cached in a static
 * field, so later calls reuse it. Both public factory methods apply gravity, duration, view and
 * the cancelable flag to the chosen animator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public final class OverlayFactory {
    /**
     * Null until the first probe, then holds that probe's result.
     */
    private static Boolean overlayAvailable;

    private static ViewAnimatorBase create(Context context) {
        return isOverlaySupported(context) ? new CustomToast(context) : new CustomToast2(context);
    }

    public static ViewAnimator createOverlay(Context context, View target, int gravity, int duration) {
        // Overlays from this method are not cancelable.
        return createOverlayWithFlag(context, target, gravity, duration, false);
    }

    public static ViewAnimator createOverlayWithFlag(Context context, View target, int gravity, int duration, boolean cancelable) {
        ViewAnimatorBase overlay = create(context);
        // Gravity offsets are always 0,0 here.
        overlay.setGravity(gravity, 0, 0);
        overlay.setDuration(duration);
        overlay.setView(target);
        overlay.setCancelable(cancelable);
        return overlay;
    }

    private static boolean isOverlaySupported(Context context) {
        if (overlayAvailable == null) {
            overlayAvailable = probeOverlaySupport(context);
        }
        return overlayAvailable.booleanValue();
    }

    private static boolean probeOverlaySupport(Context context) {
        WindowManager.LayoutParams cFCutouts = new WindowManager.LayoutParams();
        cFCutouts.x = -1;
        cFCutouts.y = -1;
        cFCutouts.height = 1;
        cFCutouts.width = 1;
        cFCutouts.format = -2;
        cFCutouts.type = 2005;
        cFCutouts.flags = 262328;
        View view = new View(context);
        boolean permissionGranted = true;
        WindowManager wm = (WindowManager) context.getSystemService("window");
        try {
            // When the add succeeds, the view is removed immediately, so the probe leaves no
            // window behind.
            wm.addView(view, cFCutouts);
            wm.removeView(view);
        } catch (WindowManager.BadTokenException exc) {
            exc.printStackTrace();
            // Only BadTokenException marks overlays unavailable; any other exception from addView
            // propagates to the caller.
            permissionGranted = false;
        }
        return permissionGranted;
    }
}
