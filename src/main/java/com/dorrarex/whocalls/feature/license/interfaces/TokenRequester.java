/*
 * Requests a token string for a CompressedEncodedInfo, with a preferred timeout whose unit the
 * signature leaves open.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import io.reactivex.Single;

import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.CompressedEncodedInfo;

public interface TokenRequester {

    Single<String> requestToken(CompressedEncodedInfo activationRequest, long preferredTimeout);
}
