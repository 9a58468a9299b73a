/*
 * Abstract base for a full-screen banner look. It holds four integer resource ids (icon, title,
 * body, button) that are fixed at construction and read through final getters, while subclasses
 * decide how the style is applied to an Activity, cleared from it and launched in it.
 */
package com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model;

import android.app.Activity;

public abstract class FullScreenBannerStyle {
    private final int mIconRes;
    private final int mTitleRes;
    private final int mBodyRes;
    private final int mButtonRes;

    public FullScreenBannerStyle(int iconRes, int titleRes, int bodyRes, int buttonRes) {
        mIconRes = iconRes;
        mTitleRes = titleRes;
        mBodyRes = bodyRes;
        mButtonRes = buttonRes;
    }

    public abstract void applyTo(Activity activity);
    public abstract void clearFrom(Activity activity);

    public abstract void launchIn(Activity activity);

    /**
     * The getters are final, so subclasses cannot change the ids handed to the constructor.
     */
    public final int getIconRes() {
        return mIconRes;
    }

    public final int getTitleRes() {
        return mTitleRes;
    }

    public final int getBodyRes() {
        return mBodyRes;
    }

    public final int getButtonRes() {
        return mButtonRes;
    }
}
