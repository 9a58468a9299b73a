package com.dorrarex.uikit2.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar whose title can be hidden and shown again without losing it.
 */
public class KlToolbar extends Toolbar {

    private CharSequence mTitle;
    /**
     * False by default, so a title set while the super constructor runs is shown.
     */
    private boolean mTitleHidden;

    public KlToolbar(@NonNull Context context) {
        super(context);
    }

    public KlToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KlToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        super.setTitle(mTitleHidden ? null : title);
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitleVisible(boolean visible) {
        if (mTitleHidden != visible) {
            return;
        }
        mTitleHidden = !visible;
        super.setTitle(visible ? mTitle : null);
    }
}
