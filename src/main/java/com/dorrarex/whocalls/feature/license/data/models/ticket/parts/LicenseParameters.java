/*
 * Bundles the settings of one license: the application it covers, the term, the type and licensing
 * object, optional support, subscription, order and customer details, extra key-value data and an
 * owner code. Only the license type, subscription info and order info have getters.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class LicenseParameters {

    @NonNull
    private ApplicationInfo mApplicationInfo;

    private int mLicenseTerm;
    @Nullable
    private String mDescription;
    private boolean mAreDefferedChangesPlanned;
    @NonNull
    private LicenseType mLicenseType;
    @NonNull
    private LicensingObjectInfo mLicensingObjectInfo;
    @Nullable
    private List<LicenseObject> mLicensingObjects;
    @Nullable
    private SupportInfo mSupportInfo;
    @Nullable
    private SubscriptionInfo mSubscriptionInfo;
    @Nullable
    private OrderInfo mOrderInfo;
    @Nullable
    private Map<String, String> mExtraData;
    @Nullable
    private String mLicenseOwnerCode;
    @Nullable
    private CustomerInfo mCustomerInfo;
    @Nullable
    private LicenseAdditionalInfo mLicenseAdditionalInfo;

    @NonNull
    public LicenseType getLicenseType() {
        return mLicenseType;
    }

    /**
     * Returns null when the license has no subscription part, so callers must check the result
     * before reading the state or provider URL.
     */
    @Nullable
    public SubscriptionInfo getSubscriptionInfo() {
        return mSubscriptionInfo;
    }

    /**
     * Returns null when no order details are present; check the result before calling
     * getPartnerName on it.
     */
    @Nullable
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }
}
