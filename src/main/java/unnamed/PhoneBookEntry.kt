package unnamed

/**
 * What the phone book is opened with for a number: with a contactId the existing contact is
 * edited, otherwise an insert form is prefilled from the other fields.
 */
data class PhoneBookEntry(
    val phoneNumber: String = "",
    val name: String? = null,
    val email: String? = null,
    val postalAddress: String? = null,
    val contactId: String? = null
)
