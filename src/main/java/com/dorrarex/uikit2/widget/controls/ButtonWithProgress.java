/*
 * Wraps an inflated Button and a spinner ImageView in a frame. In the progress state, the label
 * turns transparent, the spinner rotates above the button and clicks are swallowed. Clicks on the
 * inner button and on the frame both go to one stored listener, and each click checks the progress
 * flag at the moment it happens. Text, all-caps and height come from the ButtonWithProgress styled
 * attributes. Enabling the control leaves the progress state.
 */
package com.dorrarex.uikit2.widget.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import unnamed.UikitAnims;
import unnamed.UikitIds;
import unnamed.UikitLayouts;
import unnamed.UikitStyleables;

public class ButtonWithProgress extends FrameLayout {

    private Button button;
    private View.OnClickListener clickListener;
    private boolean inProgress;
    private ImageView progressSpinner;
    /**
     * Captured at init before any progress change, so the original colors come back when progress
     * ends.
     */
    private ColorStateList textColors;

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, UikitStyleables.ButtonWithProgress);
        // Runs after inflation, so the button exists by now; the lookup repeats the one done in
        // initView.
        Button button = (Button) findViewById(UikitIds.button_with_progress);
        try {
            if (attributes.hasValue(UikitStyleables.ButtonWithProgress_buttonTextAllCaps)) {
                // Applied only when the attribute is present, so otherwise the Button keeps its
                // styled default.
                button.setAllCaps(attributes.getBoolean(UikitStyleables.ButtonWithProgress_buttonTextAllCaps, true));
            }
            if (attributes.hasValue(UikitStyleables.ButtonWithProgress_buttonHeight)) {
                int layoutDimension = attributes.getLayoutDimension(UikitStyleables.ButtonWithProgress_buttonHeight, "button_height");
                // The new params, with width -1 (match parent) and the read height, replace those
                // from the inflated layout.
                button.setLayoutParams(new FrameLayout.LayoutParams(-1, layoutDimension));
            }
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Reads the button text resource from the attributes, or null if none is set.
     */
    private CharSequence readButtonText(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, UikitStyleables.ButtonWithProgress);

        CharSequence text = null;
        try {
            // A missing attribute yields resource id 0, and getString(0) throws NotFoundException,
            // which leaves text null.
            text = getResources().getString(attributes.getResourceId(UikitStyleables.ButtonWithProgress_buttonText, 0));
        } catch (Resources.NotFoundException ignored) {
            // ignored, if resources not found here, then they werent set by attribute
        } finally {
            attributes.recycle();
        }
        return text;
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(UikitLayouts.layout_button_with_progress, this, true);
        CharSequence buttonText = readButtonText(context, attrs);

        button = (Button) findViewById(UikitIds.button_with_progress);
        progressSpinner = (ImageView) findViewById(UikitIds.image_button_with_progress_spinner);
        // The spinner starts hidden until progress is turned on.
        progressSpinner.setVisibility(GONE);

        if (buttonText != null) {
            button.setText(buttonText);
        }

        textColors = button.getTextColors();

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the frame, not the inner Button, as the clicked view.
                if (clickListener != null && !inProgress) {
                    clickListener.onClick(ButtonWithProgress.this);
                }
            }
        });

        applyAttributes(context, attrs);
    }

    public void setButtonIsInProgressState(boolean isInProgress) {
        inProgress = isInProgress;
        if (isInProgress) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The spinner's elevation is raised one above the button's, so the elevated button
                // does not draw over it.
                progressSpinner.setElevation(button.getElevation() + 1);
            }
            // A transparent text color hides the label but keeps the button's size.
            button.setTextColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            progressSpinner.setVisibility(VISIBLE);
            Animation rotationAnimation = AnimationUtils.loadAnimation(getContext(), UikitAnims.circle_rotation);
            // A freshly loaded animation starts on every call, so repeating true restarts the
            // rotation.
            progressSpinner.startAnimation(rotationAnimation);
        } else {
            progressSpinner.clearAnimation();
            progressSpinner.setVisibility(GONE);
            button.setTextColor(textColors);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
        // Only enabling clears progress; disabling keeps the current progress state.
        if (enabled) {
            setButtonIsInProgressState(false);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Also set on the frame itself, so clicks landing on the frame outside the button reach
        // the listener, with the same progress check.
        super.setOnClickListener(clickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set later still takes effect.
                View.OnClickListener listener = ButtonWithProgress.this.clickListener;
                if (listener != null && !inProgress) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setText(int text) {
        if (button != null) {
            button.setText(text);
        }
    }

    public void setText(CharSequence text) {
        if (button != null) {
            button.setText(text);
        }
    }
}
