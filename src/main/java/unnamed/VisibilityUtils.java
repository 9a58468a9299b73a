package unnamed;

import android.view.View;

/**
 * Changes a view's visibility, fading it in or out when asked to animate.
 */
public final class VisibilityUtils {
    private static final long FADE_MS = 200;

    private VisibilityUtils() {
    }

    public static void setVisible(View view, boolean animate) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(FADE_MS).setListener(null);
        } else {
            view.setAlpha(1f);
        }
    }

    public static void setGone(View view, boolean animate) {
        hide(view, View.GONE, animate);
    }

    public static void setInvisible(View view, boolean animate) {
        hide(view, View.INVISIBLE, animate);
    }

    private static void hide(final View view, final int visibility, boolean animate) {
        if (view.getVisibility() == visibility) {
            return;
        }
        if (!animate) {
            view.setVisibility(visibility);
            return;
        }
        view.animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
                view.setAlpha(1f);
            }
        });
    }
}
