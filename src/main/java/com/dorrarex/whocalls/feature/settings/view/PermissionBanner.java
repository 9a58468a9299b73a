/*
 * A banner holding one text and one button, both read once from the pbText and pbButtonText
 * attributes when the view is built. Callers can later replace the text, enable or disable the
 * button, and attach a click listener to it. Every constructor funnels into init, so the child
 * views exist before any setter is called.
 */
package com.dorrarex.whocalls.feature.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrarex.whocalls.android.R;

public class PermissionBanner extends FrameLayout {

    private TextView textView;
    private Button actionButton;

    public PermissionBanner(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public PermissionBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PermissionBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PermissionBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated without a parent, so the layout root's own layout attributes are dropped and
        // addView gives it FrameLayout's default params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_permission_banner, null);
        addView(v);

        textView = v.findViewById(R.id.permission_banner_text);
        actionButton = v.findViewById(R.id.permission_banner_button);


        // With null attrs, as from the one-argument constructor, both strings come back null and
        // the views show empty text.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PermissionBanner,
                0, 0);

        try {
            String s = a.getString(R.styleable.PermissionBanner_pbText);
            String b = a.getString(R.styleable.PermissionBanner_pbButtonText);
            textView.setText(s);
            actionButton.setText(b);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a setText call throws.
            a.recycle();
        }

    }

    public void setButtonEnabled(boolean enable) {
        actionButton.setEnabled(enable);
    }

    public void setOnRequestClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * Replaces whatever text the pbText attribute set.
     */
    public void setText(@StringRes int resId) {
        textView.setText(resId);
    }
}
