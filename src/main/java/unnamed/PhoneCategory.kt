package unnamed

/**
 * A category name shown on a contact card (local, KSN or remote source).
 */
data class PhoneCategory(val name: String)
