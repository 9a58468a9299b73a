/*
 * Phone book extras: nullable lists of contact ids, addresses and email strings.
 */
package com.dorrarex.whocalls.feature.contact

data class LoadedAdditionalPhoneBookData(
    val contactIds: List<Long>?,
    val addresses: List<Address2>?,
    val emails: List<String>?
) : PhoneBookData()
