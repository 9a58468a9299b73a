/*
 * Builds a settings row from an inflated layout that holds a title, an optional subtitle, an alert
 * icon and a main icon. The row is configured first from XML attributes and then through setters.
 * The subtitle color is shared state: setErrorState, setSubtitle and setErrorSubtitle each rewrite
 * it, so the last call wins.
 */
package com.dorrarex.whocalls.feature.settings.main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.ColorRes2;
import unnamed.DrawableIds;
import unnamed.LayoutRes;
import unnamed.ResourceIds2;
import unnamed.ViewIds;

public class TwoLineSettingView extends LinearLayout {
    private TextView titleView;
    private TextView subtitleView;
    private ImageView alertIcon;
    private ImageView icon;

    public TwoLineSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true returns this view, so the lookups below search this
        // row's own children.
        final View view = inflater.inflate(LayoutRes.view_setting_two_line, this, true);

        titleView = view.findViewById(ViewIds.setting_title);
        subtitleView = view.findViewById(ViewIds.setting_subtitle);
        alertIcon = view.findViewById(ViewIds.setting_alert_icon);
        icon = view.findViewById(ViewIds.setting_icon);

        // No default style attribute or style resource is given, so values come only from the XML
        // attributes and the theme.
        final TypedArray array =
                getContext().obtainStyledAttributes(attrs, ResourceIds2.TwoLineSettingView, 0, 0);

        // The finally block recycles the TypedArray even when reading an attribute throws.
        try {
            final String title = array.getString(ResourceIds2.TwoLineSettingView_tlsvTitle);
            final String subtitle =
                    array.getString(ResourceIds2.TwoLineSettingView_tlsvSubtitle);
            final boolean isError =
                    array.getBoolean(ResourceIds2.TwoLineSettingView_tlsvIsError, false);
            // tlsvIcon sets the alert icon, not the main one, and falls back to the default alert
            // drawable.
            final int errorIconId =
                    array.getResourceId(ResourceIds2.TwoLineSettingView_tlsvIcon,
                            DrawableIds.icv_settings_alert);
            final boolean keepMainIconPadding =
                    array.getBoolean(ResourceIds2.TwoLineSettingView_tlsvKeepMainIconPadding,
                            false);
            // A value of -1 marks an absent main icon and selects the hiding branch below.
            final int mainIconResId =
                    array.getResourceId(ResourceIds2.TwoLineSettingView_tlsvMainIcon, -1);

            setErrorState(isError);
            titleView.setText(title);
            alertIcon.setImageResource(errorIconId);
            setSubtitle(subtitle);
            // Without a main icon, keep its space only when padding should be preserved
            if (mainIconResId == -1) {
                icon.setImageDrawable(null);
                icon.setVisibility(keepMainIconPadding ? INVISIBLE : GONE);
            } else {
                icon.setImageResource(mainIconResId);
                icon.setVisibility(VISIBLE);
            }
        } finally {
            array.recycle();
        }
    }

    /**
     * Besides the row itself, only the two text views receive the enabled flag; both icons keep
     * their current state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        subtitleView.setEnabled(enabled);
    }

    /**
     * Changes only the alert icon's visibility and the subtitle color, not the subtitle text. For
     * example, true shows the icon and switches the subtitle to kwca_rest_orange.
     */
    public void setErrorState(boolean isError) {
        alertIcon.setVisibility(isError ? VISIBLE : GONE);
        final ColorStateList textColor = ContextCompat.getColorStateList(getContext(),
                isError ? ColorRes2.kwca_rest_orange : ColorRes2.kwca_text_secondary);
        subtitleView.setTextColor(textColor);
    }

    public void setTitle(int stringRes) {
        titleView.setText(stringRes);
    }

    public void setSubtitle(int stringRes) {
        setSubtitle(getContext().getString(stringRes));
    }

    /**
     * Every call resets the subtitle color to kwca_text_secondary. Null and empty text both hide
     * the subtitle, which leaves its old text in place but not shown.
     */
    private void setSubtitle(String text) {
        subtitleView.setTextColor(ContextCompat.getColorStateList(getContext(),
                ColorRes2.kwca_text_secondary));
        if (!TextUtils.isEmpty(text)) {
            subtitleView.setText(text);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * setSubtitle must run first because it resets the color; the kwca_rest_orange color set
     * afterwards is what remains.
     */
    public void setErrorSubtitle(String text) {
        setSubtitle(text);
        subtitleView.setTextColor(ContextCompat.getColor(getContext(),
                ColorRes2.kwca_rest_orange));
    }

    public void setErrorSubtitle(int stringRes) {
        setErrorSubtitle(getContext().getString(stringRes));
    }

    /**
     * Changes the alert icon, not the main one, and always makes it visible.
     */
    public void setIcon(int resId) {
        alertIcon.setImageResource(resId);
        alertIcon.setVisibility(VISIBLE);
    }

    public void setIconVisibility(int visibility) {
        alertIcon.setVisibility(visibility);
    }

    /**
     * Sets the main icon image without touching its visibility, so a main icon hidden during setup
     * stays hidden.
     */
    public void setLeftIcon(int iconId) {
        icon.setImageResource(iconId);
    }
}
