/*
 * Declares the activation contract: build an ActivationRequest from an ActivationToken, build a
 * RefreshRequest from a raw ticket header, and obtain an activation code string asynchronously as
 * a Single.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;

import io.reactivex.Single;

import unnamed.ActivationRequest;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;
import unnamed.RefreshRequest;

public interface ActivationApi {

    ActivationRequest createActivationRequest(final ActivationToken activationToken);

    RefreshRequest requestTokenStatus(final TicketHeaderRaw baseModel);

    Single<String> requestActivationCode(final TicketHeaderRaw baseModel);
}
