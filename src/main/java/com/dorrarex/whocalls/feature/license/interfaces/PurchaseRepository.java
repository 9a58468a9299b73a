/*
 * Declares purchase access tied to one Store: observe a purchase, query purchases for a list of
 * product ids, consume one by its purchase token, read the public key and app id, and release.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.PurchaseInfo;
import com.dorrarex.whocalls.feature.license.data.models.Store;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface PurchaseRepository {

    Maybe<PurchaseInfo> observePurchase();

    Single<List<PurchaseInfo>>  queryPurchases(List<String> productIds);

    String getPublicKey();

    String getAppId();

    Store getStore();

    void release();

    Completable consumePurchase(String purchaseToken);
}
