package com.dorrarex.whocalls.feature.license.interfaces;

import io.reactivex.Single;

import unnamed.TokenRequest;

public interface TokenRequester {

    /**
     * The timeout is a plain long, so its unit is set by the implementation.
     */
    Single<String> requestToken(TokenRequest activationRequest, long preferredTimeout);
}
