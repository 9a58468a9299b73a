package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;

import io.reactivex.Single;

import unnamed.ActivationRequest;
import unnamed.BaseModel;
import unnamed.RefreshRequest;

public interface ActivationApi {

    /**
     * This and requestTokenStatus build request objects synchronously; only requestActivationCode
     * is asynchronous.
     */
    ActivationRequest createActivationRequest(final ActivationToken activationToken);

    RefreshRequest requestTokenStatus(final BaseModel baseModel);

    Single<String> requestActivationCode(final BaseModel baseModel);
}
