/*
 * Declares a connection to one Store with its key and product id. It can check availability, query
 * licenses as a Set so duplicates collapse by StoreLicense equality, query one license by product
 * id, and fetch price data for a currency ISO code.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.PriceData;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

import io.reactivex.Single;

import java.util.Set;

public interface StoreConnector {

    Store getStore();

    String getStoreKey();

    String getProductId();

    void release();

    Single<Boolean> checkAvailability();

    Single<Set<StoreLicense>> queryLicenses();

    Single<StoreLicense> queryStoreLicense(String productId);


    Single<PriceData> queryLicenseInfo(String currencyIsoCode);
}
