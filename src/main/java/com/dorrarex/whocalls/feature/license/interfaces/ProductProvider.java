package com.dorrarex.whocalls.feature.license.interfaces;

import io.reactivex.Completable;

import unnamed.TicketRaw;

public interface ProductProvider {

    Completable restorePurchases();

    Completable purchaseProduct(TicketRaw.Product product);

    /**
     * Products are observed here, while restorePurchases and purchaseProduct only complete or
     * fail.
     */
    io.reactivex.i<TicketRaw.Product> observeProducts();
}
