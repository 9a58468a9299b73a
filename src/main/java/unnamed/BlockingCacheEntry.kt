/*
 * Wraps a nullable phone number, compared by value as a data class.
 */
package unnamed

data class BlockingCacheEntry(private val phoneNumber: String?)
