/*
 * Gson model of an activation token, read from the JSON keys Code, OrderId and Store.
 */
package com.dorrarex.whocalls.feature.license.data.models

import com.google.gson.annotations.SerializedName

data class ActivationToken(
    @SerializedName("Code")
    val code: String?,
    @SerializedName("OrderId")
    val orderId: String?,
    @SerializedName("Store")
    val store: Store?
)
