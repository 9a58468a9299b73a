package com.dorrarex.whocalls.feature.license.data.exceptions

/**
 * The user left the store's purchase screen without buying.
 */
class StorePurchaseCancelledException : Exception("purchase cancelled by user")
