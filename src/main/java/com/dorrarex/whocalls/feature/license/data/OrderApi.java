/*
 * Retrofit interface that sends an OrderRequest body by PUT to one of two fixed relative order
 * paths. Each call returns its RegistrationResponse through a Single.
 */
package com.dorrarex.whocalls.feature.license.data;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.PUT;

import unnamed.OrderRequest;
import com.dorrarex.whocalls.feature.license.data.models.responses.RegistrationResponse;

public interface OrderApi {

    @PUT("api/v2/orders/googleplay/")
    Single<RegistrationResponse> putGooglePlayOrder(@Body OrderRequest request);

    @PUT("api/v2/orders/huawei/")
    Single<RegistrationResponse> putHuaweiOrder(@Body OrderRequest request);
}
