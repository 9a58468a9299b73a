/*
 * Groups the nullable pieces of one number lookup (verdict, phone book, CloudContact and user
 * data) as a LookupResult.
 */
package com.dorrarex.whocalls.feature.contact

data class RealPhoneNumberData(
    val phoneNumber: PhoneNumber2?,
    val verdict: Verdict?,
    val phoneBookData: ContactDetails?,
    val ksnData: CloudContact?,
    val userProvidedData: UserProvidedData?
) : LookupResult()
