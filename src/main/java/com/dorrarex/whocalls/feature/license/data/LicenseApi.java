/*
 * Retrofit interface with two POST calls whose path comes from each call's @Url argument, resolved
 * against the client's base URL. Each request object is serialized as the body, and each reply
 * arrives as a single-value RxJava Single.
 */
package com.dorrarex.whocalls.feature.license.data;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import unnamed.ActivationRequest;
import com.dorrarex.whocalls.feature.license.data.models.responses.ActivationResponse;
import unnamed.RefreshRequest;
import com.dorrarex.whocalls.feature.license.data.models.responses.RefreshResponse;

public interface LicenseApi {

    @POST
    Single<RefreshResponse> postLicenseRequest(@Url String relativeUrl, @Body RefreshRequest request);

    @POST
    Single<ActivationResponse> postLicenseCheck(@Url String relativeUrl, @Body ActivationRequest request);

}
