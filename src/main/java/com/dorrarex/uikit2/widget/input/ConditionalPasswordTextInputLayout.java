/*
 * Password field layout that also validates its input through the conditions of
 * ConditionalTextInputLayout. It gives the visibility toggle an eye selector tinted with a theme
 * color. Once an EditText child is added, it swaps in an accessibility delegate that reads a
 * hidden password as bullets instead of its characters.
 */
package com.dorrarex.uikit2.widget.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

import unnamed.Attrs;
import unnamed.Drawables;
import unnamed.ResourceUtils;
import unnamed.ThemeUtils;

/**
 * Implementation of {@link ConditionalTextInputLayout} for password input fields.
 */
public final class ConditionalPasswordTextInputLayout extends ConditionalTextInputLayout {
    public ConditionalPasswordTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionalPasswordTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPasswordVisibilityToggleDrawable(ResourceUtils.selectorDrawable(getResources(), Drawables.ic_eye_crossed, Drawables.ic_eye, context.getTheme()));
        int tintColor = ThemeUtils.resolveAttr$default(context, Attrs.uikitColorSecondaryDark, null, false, 6, null);
        // A single-color list, so the toggle keeps one tint in every state.
        setPasswordVisibilityToggleTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            // A new delegate is set for each EditText child, after the super call has attached
            // that child.
            setTextInputAccessibilityDelegate(new ConditionalPasswordAccessibilityDelegate(this));
        }
    }


    public static final class ConditionalPasswordAccessibilityDelegate extends TextInputLayout.AccessibilityDelegate {

        private final TextInputLayout inputLayout;

        public ConditionalPasswordAccessibilityDelegate(final TextInputLayout inputLayout) {
            super(inputLayout);
            this.inputLayout = inputLayout;
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            final EditText editText = inputLayout.getEditText();
            if (editText != null) {
                // Only this layout type gets masked; for any other layout the visibility flag
                // stays null and the node keeps the text set by the super call.
                final ExtTextInputLayout extTextInputLayout = inputLayout instanceof ConditionalPasswordTextInputLayout ? (ConditionalPasswordTextInputLayout) inputLayout : null;
                final Boolean isPasswordVisible = extTextInputLayout != null ? extTextInputLayout.isPasswordVisible() : null;
                // Masks only while the password is hidden, with one U+2022 bullet per character,
                // so a 5-character entry reads as five bullets.
                if (isPasswordVisible != null && !isPasswordVisible) {
                    info.setText(
                            StringsKt.repeat("\u2022", editText.length())
                    );
                }
            }
        }
    }
}
