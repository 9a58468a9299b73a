package com.dorrarex.whocalls.feature.license.data.models

import unnamed.kl

/**
 * Only the two flags are non-null; isAutorenewalEnabled also fulfils the OwnedLicense contract.
 */
data class StoreLicense(
    @kl("SKU")
    val sku: String?,
    @kl("Signature")
    val signature: String?,
    @kl("OriginalJson")
    val originalJson: String?,
    @kl("OrderId")
    val orderId: String?,
    @kl("Store")
    val store: Store?,
    @kl("IsAutoRenewalEnabled")
    override val isAutorenewalEnabled: Boolean,
    @kl("IsActive")
    val isActive: Boolean
) : OwnedLicense
