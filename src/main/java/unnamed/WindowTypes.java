package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dorrarex.whocalls.feature.analytics.Analytics;

/**
 * Shows a view in its own overlay window on top of other apps, and removes it again.
 */
public final class WindowTypes {
    private final WindowManager windowManager;
    private final Analytics analytics;

    public WindowTypes(Context context, Analytics analytics) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.analytics = analytics;
    }

    /** The overlay window type this Android version allows for apps. */
    @SuppressWarnings("deprecation")
    public static int get() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public boolean isViewShown(View view) {
        return view.getParent() != null;
    }

    public void showView(View view) {
        if (isViewShown(view)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, get(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(view, params);
    }

    public void hideView(View view) {
        if (isViewShown(view)) {
            windowManager.removeView(view);
        }
    }
}
