package com.dorrarex.uikit2.components.gdpr;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * One agreement row of GdprTermsAndConditionsView: a check box with the agreement text and a button
 * that shows the agreement. The layout gives the text in android:text and the agreement kind in
 * android:tag (a {@link ConsentType} name).
 */
public class GdprCheckView extends LinearLayout {

    private final CheckBox mCheckBox;
    private final ImageButton mShowButton;
    private ConsentType mType;
    private boolean mRequired;

    public GdprCheckView(@NonNull final Context context) {
        this(context, null);
    }

    public GdprCheckView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mCheckBox = new CheckBox(context);
        addView(mCheckBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mShowButton = new ImageButton(context);
        mShowButton.setImageResource(android.R.drawable.ic_menu_info_details);
        mShowButton.setBackground(null);
        addView(mShowButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        try {
            mCheckBox.setText(a.getText(0));
        } finally {
            a.recycle();
        }
        if (getTag() != null) {
            mType = ConsentType.valueOf(getTag().toString());
        }
    }

    public ConsentType getType() {
        return mType;
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(final boolean required) {
        mRequired = required;
    }

    public void setOnCheckedChangeListener(@Nullable final CompoundButton.OnCheckedChangeListener listener) {
        mCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setOnButtonClickListener(@Nullable final OnClickListener listener) {
        mShowButton.setOnClickListener(listener);
    }
}
