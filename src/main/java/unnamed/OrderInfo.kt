/*
 * Pairs a data string with its signature, read from serialized "Data" and "DataSignature" fields.
 */
package unnamed

data class OrderInfo(
    @SerializedName("Data") val base64Data: String?,
    @SerializedName("DataSignature") val signature: String?
)
