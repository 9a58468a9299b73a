/*
 * Declares product purchasing over TicketRawJson values: restore earlier purchases, buy one
 * product, and observe products as a Maybe that may complete empty.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw.TicketRawJson;
import io.reactivex.Completable;
import io.reactivex.Maybe;


public interface ProductProvider {

    Completable restorePurchases();

    Completable purchaseProduct(TicketRawJson product);

    Maybe<TicketRawJson> observeProducts();
}
