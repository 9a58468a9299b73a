/*
 * EditText that shows a clear icon in its right compound slot and empties its text when a touch on
 * that icon is released. It registers itself as its own touch listener and keeps a caller's
 * listener aside, passing on only the touches that miss the shown icon.
 */
package com.dorrarex.uikit2.widget.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.Drawables;

/**
 * EditText which shows an icon for text cleaning as its right compound drawable.
 * Touching the icon clears the text.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener {

    private Drawable clearIcon;
    private OnTouchListener userTouchListener;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Goes to the super method because the override below only stores a caller's listener and
        // would never register this view.
        super.setOnTouchListener(this);
        setupClearIcon();
    }

    private void setupClearIcon() {
        clearIcon = getResources().getDrawable(Drawables.ic_clear);
        // Bounds are needed because setCompoundDrawables draws with the drawable's current bounds,
        // not its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // E.g. top padding 8 + icon 24 + bottom padding 8 needs a minimum height of 40 px.
        int minHeight = getPaddingTop() + clearIcon.getIntrinsicHeight() + getPaddingBottom();
        if (getSuggestedMinimumHeight() < minHeight) {
            setMinimumHeight(minHeight);
        }
    }

    private Drawable getDisplayedDrawable() {
        return getCompoundDrawables()[2];
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (getDisplayedDrawable() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // With width 400, right padding 16 and a 24 px icon, x from 360 to 400 hits, over the
            // full view height. Every event in that area is consumed, but only ACTION_UP clears
            // the text.
            boolean clearIconClicked = x >= (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                    && x <= getWidth()
                    && y >= 0
                    && y <= (getBottom() - getTop());
            if (clearIconClicked) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                }
                return true;
            }
        }

        if (userTouchListener != null) {
            return userTouchListener.onTouch(v, event);
        }

        return false;
    }

    /**
     * Allows to make clear text button temporarily invisible.
     *
     * @param visible visibility state
     */
    public void setClearIconVisible(boolean visible) {
        boolean iconSet = getDisplayedDrawable() != null;
        if (visible != iconSet) {
            Drawable[] drawables = getCompoundDrawables();
            // The icon is placed only if the text is non-empty at call time; the other three
            // compound drawables are kept as they are.
            setCompoundDrawables(
                    drawables[0],
                    drawables[1],
                    visible && !TextUtils.isEmpty(getText()) ? clearIcon : null,
                    drawables[3]);
        }
    }

    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        userTouchListener = onTouchListener;
    }
}
