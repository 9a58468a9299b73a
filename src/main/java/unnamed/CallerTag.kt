package unnamed

/**
 * A short text shown with a caller, such as the region a number belongs to; blank when unknown.
 */
data class CallerTag(val value: String)
