package com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model;

import android.app.Activity;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.settings.view.SettingsActivity;

import java.util.Arrays;
import java.util.List;

import unnamed.DrawableIds;
import unnamed.StringIds;

/**
 * The banners about the features an upgrade brings (SMS link check, blocking by category,
 * outgoing calls), each reporting when it is presented and when its button is pressed.
 */
public final class FullScreenBannerAdapter {
    private final Analytics analytics;
    private final List<FullScreenBannerStyle> banners;

    public FullScreenBannerAdapter(Analytics analytics) {
        this.analytics = analytics;
        this.banners = Arrays.asList(
                new Banner(DrawableIds.full_screen_banner_sms_check, StringIds.full_screen_banner_sms_check_title,
                        StringIds.full_screen_banner_sms_check_body, StringIds.full_screen_banner_sms_check_button) {
                    @Override
                    public void applyTo(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerSmsCheckPresented();
                    }

                    @Override
                    public void launchIn(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerSmsCheckClicked();
                        SettingsActivity.openSmsAntiPhishingSettings(activity);
                    }
                },
                new Banner(DrawableIds.full_screen_banner_block_category, StringIds.full_screen_banner_block_category_title,
                        StringIds.full_screen_banner_block_category_body, StringIds.full_screen_banner_block_category_button) {
                    @Override
                    public void applyTo(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerBlockCatPresented();
                    }

                    @Override
                    public void launchIn(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerBlockCatClicked();
                        SettingsActivity.openIncomingCallsSettings(activity);
                    }
                },
                new Banner(DrawableIds.full_screen_banner_outgoing_calls, StringIds.full_screen_banner_outgoing_calls_title,
                        StringIds.full_screen_banner_outgoing_calls_body, StringIds.full_screen_banner_outgoing_calls_button) {
                    @Override
                    public void applyTo(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerOutgoingCallPresented(0);
                    }

                    @Override
                    public void launchIn(Activity activity) {
                        analytics.getProgressEvents().onFullScreenBannerOutgoingCallClicked(0);
                        SettingsActivity.openOutgoingCallsSettings(activity);
                    }
                });
    }

    public int getCount() {
        return banners.size();
    }

    public FullScreenBannerStyle getBanner(int position) {
        return banners.get(position);
    }

    private abstract static class Banner extends FullScreenBannerStyle {
        Banner(int iconRes, int titleRes, int bodyRes, int buttonRes) {
            super(iconRes, titleRes, bodyRes, buttonRes);
        }

        @Override
        public void clearFrom(Activity activity) {
        }
    }
}
