/*
 * Order and partner details, all nullable. The partner identifier and market sector are boxed
 * Integers so they can be absent. Only the partner name has a getter, and it can return null.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.Nullable;

public class OrderInfo {
    @Nullable
    private String mOrderNumber;
    @Nullable
    private String mPartnerOrderNumber;
    @Nullable
    private String mPartNumber;
    @Nullable
    private Integer mPartnerId;
    @Nullable
    private String mPartnerName;
    @Nullable
    private String mPartnerCountry;
    @Nullable
    private Integer mMarketSector;
    @Nullable
    private SaleListInfo mSaleListInfo;

    @Nullable
    public String getPartnerName() {
        return mPartnerName;
    }
}
