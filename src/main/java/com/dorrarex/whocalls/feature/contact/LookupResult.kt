/*
 * Sealed lookup outcome with two flags derived from the ksnData of RealPhoneNumberData; any other
 * subtype reports false for both.
 */
package com.dorrarex.whocalls.feature.contact

sealed class LookupResult {

    val isCloudLoaded: Boolean
        get() = when(this) {
            is RealPhoneNumberData -> this.ksnData is CloudContact.Cloud
            else -> false
        }
    /**
     * True for both Cloud and OfflineDb, whereas isCloudLoaded is true only for Cloud.
     */
    val hasContactData: Boolean
        get() {
            return when (this) {
                is RealPhoneNumberData -> {
                    return when (this.ksnData) {
                        is CloudContact.Cloud -> true
                        is CloudContact.OfflineDb -> true
                        else -> false
                    }
                }
                else -> false
            }
        }

}
