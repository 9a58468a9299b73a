package unnamed;

import android.content.Context;
import android.view.View;

abstract class ViewAnimatorBase implements ViewAnimator {
    protected abstract void setDelay(int duration);

    protected abstract void setEnabled(boolean cancelable);

    protected abstract void setTarget(View view);

    protected abstract void setValues(int gravity, int xOffset, int yOffset);

    ViewAnimatorBase(Context context) {
    }

    protected static int toDelayMs(int delayValue) {
        if (delayValue == 0) {
            return 2000;
        }
        if (delayValue != 1) {
            return delayValue;
        }
        return 3500;
    }

    protected static int normalizeMode(int modeValue) {
        if (modeValue == 0 || modeValue == 1) {
            return modeValue;
        }
        return modeValue >= 3500 ? 1 : 0;
    }
}
