package com.dorrarex.whocalls.feature.contact

interface PhoneNumberDataProvider {

    suspend fun getPhoneNumberData(
        phoneNumber: String,
        checkType: CheckType,
        shouldLoadFullPhoneBookData: Boolean = false
    ): LookupResult
}
