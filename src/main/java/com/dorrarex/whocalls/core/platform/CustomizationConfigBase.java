package com.dorrarex.whocalls.core.platform;

import com.dorrarex.whocalls.core.platform.customization.CustomizationLoader;
import com.dorrarex.whocalls.feature.ads.Advertising;

import java.util.List;

import unnamed.Customization;

/**
 * CustomizationConfig read from the partner customization. Each getter waits for the loader, so the
 * first call blocks until custom.config.json is parsed.
 */
public class CustomizationConfigBase implements CustomizationConfig {

    protected final CustomizationLoader customization;

    public CustomizationConfigBase(CustomizationLoader customization) {
        this.customization = customization;
    }

    protected Customization get() {
        return customization.getCustomization();
    }

    @Override
    public List<Advertising> getAdvertising() {
        return get().getAdvertising();
    }

    @Override
    public boolean isAdsEnabled() {
        return get().getAdsEnabled();
    }

    @Override
    public boolean isPartner() {
        return get().getPartner();
    }

    @Override
    public int getBuildNumber() {
        return get().getBuildNumber();
    }

    @Override
    public String getAppName() {
        return get().getAppName();
    }

    @Override
    public Vendor getVendor() {
        return get().getVendor();
    }

    @Override
    public String getPartnerId() {
        return get().getPartnerId();
    }

    @Override
    public String getCampaign() {
        return get().getCampaign();
    }

    @Override
    public String getRegion() {
        return get().getRegion();
    }

    @Override
    public String getProductName() {
        return get().getProductName();
    }

    @Override
    public int getLevel() {
        return get().getLevel();
    }

    @Override
    public boolean isGoogleOnly() {
        return get().getGoogleOnly();
    }

    @Override
    public boolean isWhatsNewEnabled() {
        return get().getWhatsNewEnabled();
    }
}
