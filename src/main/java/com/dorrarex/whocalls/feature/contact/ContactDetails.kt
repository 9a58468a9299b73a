/*
 * Describes a contact as either Empty or Loaded, carrying name, photo URL and extra phone book
 * data.
 */
package com.dorrarex.whocalls.feature.contact

sealed class ContactDetails(
    val name: String?,
    val photoUrl: String?,
    phoneNumbers: List<PhoneNumber2>?,
    val additionalPhoneBookData: PhoneBookData?
) {

    /**
     * Empty uses ContactVerdictUnknown as its extra data rather than null.
     */
    object Empty : ContactDetails(
        name = null,
        photoUrl = null,
        phoneNumbers = emptyList(),
        additionalPhoneBookData = ContactVerdictUnknown
    )

    data class Loaded(
        val loadedName: String?,
        val loadedPhotoUrl: String?,
        val loadedPhoneNumbers: List<PhoneNumber2>?,
        val additionalData: PhoneBookData?
    ) : ContactDetails(
        name = loadedName,
        photoUrl = loadedPhotoUrl,
        phoneNumbers = loadedPhoneNumbers,
        additionalPhoneBookData = additionalData
    ) {
        override fun toString(): String {
            return "Loaded(loadedName=$loadedName, loadedPhotoUrl=$loadedPhotoUrl, loadedPhoneNumbers=$loadedPhoneNumbers, additionalPhoneBookData=$additionalData)"
        }

    }
}
