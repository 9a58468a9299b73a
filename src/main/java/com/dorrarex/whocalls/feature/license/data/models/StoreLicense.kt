/*
 * Gson model of a license owned in a store, read from capitalised JSON keys. It implements
 * OwnedLicense, and IsAutoRenewalEnabled fills the overridden auto-renewal flag.
 */
package com.dorrarex.whocalls.feature.license.data.models

import com.google.gson.annotations.SerializedName

data class StoreLicense(
    @SerializedName("SKU")
    val sku: String?,
    @SerializedName("Signature")
    val signature: String?,
    @SerializedName("OriginalJson")
    val originalJson: String?,
    @SerializedName("OrderId")
    val orderId: String?,
    @SerializedName("Store")
    val store: Store?,
    @SerializedName("IsAutoRenewalEnabled")
    override val isAutorenewalEnabled: Boolean,
    @SerializedName("IsActive")
    val isActive: Boolean
) : OwnedLicense
