/*
 * Read-only holder filled by Gson from a JSON config. It has no setters, so its values come only
 * from deserialization. Fields whose keys are missing keep Java defaults: null for references, 0
 * for ints and false for the boolean.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.dorrarex.whocalls.feature.ads.Advertising;

import java.util.List;

/**
 * Fields are filled from JSON by the key in each SerializedName.
 */
public final class SubscriptionConfig {
    
    /**
     * Null, not an empty list, when AdsBanners is absent, so callers of getAdsBanners must check
     * before iterating.
     */
    @SerializedName("AdsBanners")
    private List<Advertising> adsBannerList;
    /**
     * Mapped to a single int, so Gson accepts only a number under ApplicationIds and fails the
     * parse on an array.
     */
    @SerializedName("ApplicationIds")
    private int applicationIds;
    /**
     * Zero when the key is absent.
     */
    @SerializedName("LicenseSchedulingPeriodDays")
    private int licenseSchedulingPeriodDays;
    @SerializedName("PaymentIssuesMail")
    private String paymentIssuesMail;
    @SerializedName("RedirectCustomizationParam")
    private String redirectCustomizationParam;
    @SerializedName("RedirectServicesParam")
    private String redirectServicesParam;
    @SerializedName("RedirectSubscriptionParam")
    private String redirectSubscriptionParam;
    /**
     * False when the key is absent, since primitives keep their default.
     */
    @SerializedName("SubscriptionCanBeCancelled")
    private boolean subscriptionCanBeCancelled;
    @SerializedName("SubscriptionVendor")
    private String subscriptionVendor;
    @SerializedName("SupportMail")
    private String supportMail;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object's list.
     */
    public final List<Advertising> getAdsBanners() {
        return this.adsBannerList;
    }

    public final int getApplicationIds() {
        return this.applicationIds;
    }

    public final int getLicenseSchedulingPeriodDays() {
        return this.licenseSchedulingPeriodDays;
    }

    public final String getPaymentIssuesMail() {
        return this.paymentIssuesMail;
    }

    public final String getRedirectCustomizationParam() {
        return this.redirectCustomizationParam;
    }

    public final String getRedirectServicesParam() {
        return this.redirectServicesParam;
    }

    public final String getRedirectSubscriptionParam() {
        return this.redirectSubscriptionParam;
    }

    public final boolean isSubscriptionCanBeCancelled() {
        return this.subscriptionCanBeCancelled;
    }

    public final String getSubscriptionVendor() {
        return this.subscriptionVendor;
    }

    public final String getSupportMail() {
        return this.supportMail;
    }
}
