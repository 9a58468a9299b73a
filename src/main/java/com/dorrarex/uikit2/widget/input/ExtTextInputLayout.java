/*
 * TextInputLayout that adds its own helper text line, faded in and out inside a vertical
 * container, and swaps the hint text appearance while an error is shown. Helper text and error
 * display exclude each other: enabling one disables the other, and clearing or disabling the error
 * brings the stored helper text back. Styled attributes are read in the constructor, and the
 * helper TextView is built only when helper text gets enabled. The hint appearance is recomputed
 * after every change to the error or to the hint appearance.
 */
package com.dorrarex.uikit2.widget.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.Styleables;
import unnamed.Styles;

/**
 * Same as {@link com.google.android.material.textfield.TextInputLayout} but with few differences:
 * <ul>
 * <li>helper text with animation if has no error</li>
 * <li>separate hint text appearance for hint when there is error</li>
 * </ul>
 * <br>
 * styled attributes:
 * ExtTextInputLayout_hintErrorTextAppearance - text appearance of hint when there is error.
 * ExtTextInputLayout_helperText - helper text.
 * ExtTextInputLayout_helperTextColor - helper text color.
 */
public class ExtTextInputLayout extends TextInputLayout {
    /**
     * Shared by both helper text fades.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    protected int errorTextAppearance = Styles.UIKitTextCaption_Error;
    /**
     * Hint appearance used while an error is shown; a value of 0 turns the swap off.
     */
    protected int hintErrorTextAppearance;
    protected int hintTextAppearance;

    /**
     * Local mirror of the error state; setErrorEnabled compares against it and returns early on
     * repeated values.
     */
    private boolean errorEnabled;
    private EditText editText;
    private LinearLayout helperContainer;
    /**
     * Applied only at the moment the helper TextView is created.
     */
    private int helperTextAppearance = Styles.UIKitTextCaption_Secondary;
    private ColorStateList helperTextColor;
    /**
     * Kept even while helper text is disabled, so it can be shown again once an error goes away.
     */
    private CharSequence helperText;
    private boolean helperTextEnabled;
    private TextView helperTextView;

    public ExtTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"PrivateResource", "CustomViewStyleable"})
    public ExtTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads this widget's own attributes with no default style; a missing error hint
        // appearance falls back to the error caption style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.ExtTextInputLayout, 0, 0);
        try {
            helperTextColor = typedArray.getColorStateList(Styleables.ExtTextInputLayout_helperTextColor);
            helperText = typedArray.getText(Styleables.ExtTextInputLayout_helperText);
            hintErrorTextAppearance = typedArray.getResourceId(Styleables.ExtTextInputLayout_hintErrorTextAppearance, Styles.UIKitTextCaption_Error);
        } finally {
            typedArray.recycle();
        }

        typedArray = context.obtainStyledAttributes(attrs, Styleables.TextInputLayout, defStyleAttr, Styles.Widget_Design_TextInputLayout);
        try {
            // Probed with -1 first, so hintTextAppearance stays 0 when the attribute is absent.
            if (typedArray.getResourceId(Styleables.TextInputLayout_hintTextAppearance, -1) != -1) {
                hintTextAppearance = typedArray.getResourceId(Styleables.TextInputLayout_hintTextAppearance, 0);
            }
        } finally {
            typedArray.recycle();
        }

        helperContainer = new LinearLayout(getContext());
        helperContainer.setOrientation(LinearLayout.VERTICAL);
        // Added as a plain child, so the addView override skips its EditText handling.
        addView(helperContainer);

        updateHintAppearance();
    }

    /**
     * Empty override: no view structure is filled in for this layout or its children when the
     * framework asks for one.
     */
    @Override
    public void dispatchProvideStructure(ViewStructure structure) {
    }

    private void updateContainerPadding() {
        EditText inputField = getEditText();
        if (inputField != null) {
            int right = ViewCompat.getPaddingStart(inputField);
            int left = ViewCompat.getPaddingEnd(inputField);
            // Bottom padding matches the input's only while error display is off; start and end
            // padding copy the input's start and end padding.
            int bottom = errorEnabled ? 0 : inputField.getPaddingBottom();
            ViewCompat.setPaddingRelative(helperContainer, right, 0, left, bottom);
        }
    }

    private void updateHintAppearance() {
        // The error variant is used only while an error text is set, error display is on and a
        // nonzero style exists; otherwise the normal hint appearance is used.
        if (getError() != null && isErrorEnabled() && hintErrorTextAppearance != 0) {
            super.setHintTextAppearance(hintErrorTextAppearance);
        } else {
            super.setHintTextAppearance(hintTextAppearance);
        }
    }

    /**
     * Returns whether this layout contains {@code EditText} and it's {@code TransformationMethod}
     * is not instance of {@code PasswordTransformationMethod} which means that password is visible.
     *
     * @return true if password is visible
     */
    public boolean isPasswordVisible() {
        if (editText == null) return false;
        TransformationMethod methodField = editText.getTransformationMethod();
        // Any other transformation, including none, counts as visible.
        return !(methodField instanceof PasswordTransformationMethod);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        boolean isEditText = child instanceof EditText;
        if (isEditText) {
            // Kept so isPasswordVisible can inspect this child's transformation method.
            editText = (EditText) child;
        }
        super.addView(child, index, params);
        if (isEditText) {
            // Stored helper text, such as the one read from attributes, is shown once an input is
            // attached.
            if (!TextUtils.isEmpty(helperText)) {
                setHelperText(helperText);
            }
            updateContainerPadding();
        }
    }

    public int getErrorTextAppearance() {
        return errorTextAppearance;
    }

    public int getHelperTextAppearance() {
        return helperTextAppearance;
    }

    public int getHintErrorTextAppearance() {
        return hintErrorTextAppearance;
    }

    public int getHintTextAppearance() {
        return hintTextAppearance;
    }

    @Override
    public void setError(CharSequence errorText) {
        super.setError(errorText);
        updateHintAppearance();
        // Clearing the error while error display is on switches back to helper text: setHelperText
        // enables the helper line, and that turns error display off.
        if (errorEnabled && errorText == null && !TextUtils.isEmpty(helperText)) {
            setHelperText(helperText);
        }
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // Runs before the early return, so every call re-evaluates the hint.
        updateHintAppearance();

        if (errorEnabled == enabled) {
            return;
        }

        errorEnabled = enabled;

        // Error display and helper text are exclusive.
        if (errorEnabled && helperTextEnabled) {
            setHelperTextEnabled(false);
        }

        // An UnsupportedOperationException from super is swallowed, so the local flags and the
        // helper text still update.
        try {
            super.setErrorEnabled(enabled);
        } catch (UnsupportedOperationException ignored) {
        }

        // Turning error display off brings the stored helper text back.
        if (!errorEnabled && !TextUtils.isEmpty(helperText)) {
            setHelperText(helperText);
        }
        updateContainerPadding();
        updateHintAppearance();
    }

    @Override
    public void setErrorTextAppearance(int styleResId) {
        this.errorTextAppearance = styleResId;
        super.setErrorTextAppearance(styleResId);
    }

    @Override
    public void setHelperText(CharSequence text) {
        helperText = text;

        // While helper text is disabled, empty text is only stored; non-empty text enables it,
        // which also turns error display off.
        if (!helperTextEnabled) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            setHelperTextEnabled(true);
        }

        if (!TextUtils.isEmpty(helperText)) {
            helperTextView.setText(helperText);
            helperTextView.setVisibility(VISIBLE);
            // Fades in from fully transparent over 200 ms.
            helperTextView.setAlpha(0);

            ViewPropertyAnimatorCompat animator = ViewCompat.animate(helperTextView);
            animator.alpha(1f);
            animator.setDuration(200);
            animator.setInterpolator(interpolator);
            // Clears any end listener left on this view's animator by an earlier fade-out, which
            // would otherwise blank the new text.
            animator.setListener(null);
            animator.start();
        } else if (helperTextView.getVisibility() == VISIBLE) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(helperTextView);
            animator.alpha(0f);
            animator.setDuration(200);
            animator.setInterpolator(interpolator);
            animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    ((TextView) view).setText(null);
                    view.setVisibility(INVISIBLE);
                }
            });
            animator.start();
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    public void setHelperTextAppearance(int helperTextAppearance) {
        this.helperTextAppearance = helperTextAppearance;
    }

    @Override
    public void setHelperTextColor(ColorStateList colorStateList) {
        // Only stored; an existing helper view keeps its color until it is created again.
        helperTextColor = colorStateList;
    }

    @Override
    public void setHelperTextEnabled(boolean enabled) {
        if (this.helperTextEnabled == enabled) {
            return;
        }
        // Disabling error can re-enter this method through setHelperText and create the helper
        // view already.
        if (enabled && errorEnabled) {
            setErrorEnabled(false);
        }
        // Rechecked because of that re-entry, so no second TextView is added.
        if (helperTextEnabled != enabled) {
            if (enabled) {
                helperTextView = new TextView(getContext());
                //noinspection deprecation
                helperTextView.setTextAppearance(getContext(), helperTextAppearance);
                if (helperTextColor != null) {
                    helperTextView.setTextColor(helperTextColor);
                }
                helperTextView.setVisibility(INVISIBLE);
                helperContainer.addView(helperTextView);
            } else {
                helperContainer.removeView(helperTextView);
                helperTextView = null;
            }
            helperTextEnabled = enabled;
        }
    }

    @Override
    public void setHintTextAppearance(int hintTextAppearance) {
        this.hintTextAppearance = hintTextAppearance;
        super.setHintTextAppearance(hintTextAppearance);
        // Puts the error variant back if an error is currently shown.
        updateHintAppearance();
    }
}
