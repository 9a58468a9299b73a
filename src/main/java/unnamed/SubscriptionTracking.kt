/*
 * Gson maps this id from the JSON key "AppsFlyerId", and the value may be null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SubscriptionTracking(@field:SerializedName("AppsFlyerId") val appsFlyerId: String?)
