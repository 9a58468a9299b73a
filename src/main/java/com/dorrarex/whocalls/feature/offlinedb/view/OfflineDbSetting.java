/*
 * Provides a compound settings row: a RelativeLayout that inflates its own title, description and
 * indeterminate progress bar, then exposes setters that pair each text change with a fixed colour.
 * The views are looked up once at construction and kept in fields, so every setter assumes the
 * inflated layout contains all three ids. Error text and normal text share one description view
 * and differ only in colour.
 */
package com.dorrarex.whocalls.feature.offlinedb.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import unnamed.ColorRes2;
import unnamed.LayoutRes;
import unnamed.ViewIds;

public class OfflineDbSetting extends RelativeLayout {
    private TextView titleView;
    private TextView descriptionView;
    private ProgressBar progressBar;

    /**
     * The only constructor is the two-argument form that layout inflation calls, so there is no
     * one-argument constructor for creating the view from code.
     */
    public OfflineDbSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // attachToRoot set to true adds the inflated children straight into this layout.
        LayoutInflater.from(getContext()).inflate(LayoutRes.view_offline_db_setting, this, true);
        titleView = findViewById(ViewIds.offline_db_setting_title);
        descriptionView = findViewById(ViewIds.offline_db_setting_text);
        progressBar = findViewById(ViewIds.offline_db_setting_progress);
        applyProgressTint();
    }

    private void applyProgressTint() {
        int progressColor = ContextCompat.getColor(getContext(), ColorRes2.kwca_rest_orange);
        // SRC_IN replaces the drawable's colours with the orange and keeps its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
    }

    public void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void showProgress() {
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(VISIBLE);
    }

    public void setErrorText(int resId) {
        descriptionView.setText(resId);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.kwca_rest_orange));
    }

    public void setText(int resId) {
        descriptionView.setText(resId);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.kwca_dark_gray_text));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.kwca_black));
    }

    public void setText(String downloadedVersion) {
        descriptionView.setText(downloadedVersion);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.kwca_dark_gray_text));
    }
}
