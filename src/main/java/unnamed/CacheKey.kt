package unnamed

/**
 * Identifies one call in the statistics cache: the number and the time of the call.
 */
data class CacheKey(val number: String, val datetime: Long)
