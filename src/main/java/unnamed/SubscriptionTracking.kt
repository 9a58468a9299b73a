package unnamed

/**
 * The serialized key comes from the annotation, so renaming the property keeps it.
 */
data class SubscriptionTracking(@field:SerializedKey("AppsFlyerId") val appsFlyerId: String?)
