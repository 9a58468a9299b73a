package com.dorrarex.whocalls.feature.license.data.models

import com.android.billingclient.api.Purchase

/**
 * One purchase update from Google Play: the purchases with the billing response code.
 */
class PurchaseWrapper(@JvmField val purchases: List<Purchase>, @JvmField val result: Int)
