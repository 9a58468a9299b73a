/*
 * Declares the values a build customization supplies: advertising entries and switch, partner and
 * vendor identity, campaign, region, product name, level and feature flags.
 */
package com.dorrarex.whocalls.core.platform;

import com.dorrarex.whocalls.feature.ads.Advertising;

import java.util.List;

public interface CustomizationConfig {

    List<Advertising> getAdvertising();

    boolean isAdsEnabled();

    boolean isPartner();

    int getBuildNumber();

    String getAppName();

    Vendor getVendor();

    String getPartnerId();

    String getCampaign();

    String getRegion();

    String getProductName();

    int getLevel();

    boolean isGoogleOnly();
    boolean isWhatsNewEnabled();
}
