/*
 * Base for view animators that takes duration, view, gravity and cancel settings from subclasses,
 * and converts between delay codes and milliseconds.
 */
package unnamed;

import android.content.Context;
import android.view.View;

abstract class ViewAnimatorBase implements ViewAnimator {
    protected abstract void setDuration(int duration);

    protected abstract void setCancelable(boolean cancelable);

    protected abstract void setView(View view);

    protected abstract void setGravity(int gravity, int xOffset, int yOffset);

    ViewAnimatorBase(Context context) {
    }

    /**
     * Code 0 means 2000 ms and code 1 means 3500 ms; any other value is already in milliseconds
     * and is returned unchanged.
     */
    protected static int toDelayMs(int delayValue) {
        if (delayValue == 0) {
            return 2000;
        }
        if (delayValue != 1) {
            return delayValue;
        }
        return 3500;
    }

    /**
     * Reverses `toDelayMs` approximately: codes 0 and 1 pass through, and a millisecond value of
     * 3500 or more gives 1, otherwise 0, so 2000 gives 0.
     */
    protected static int normalizeMode(int modeValue) {
        if (modeValue == 0 || modeValue == 1) {
            return modeValue;
        }
        return modeValue >= 3500 ? 1 : 0;
    }
}
