package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Body of a store order registration: the signed order, the application's request info (written
 * with its own runtime type) and the subscription tracking ids.
 */
data class OrderRequest(
    @field:SerializedName("OrderInfo") val orderInfo: OrderInfo,
    @field:SerializedName("RequestInfo") val requestInfo: Any?,
    @field:SerializedName("SubscriptionTracking") val subscriptionTracking: SubscriptionTracking
)
