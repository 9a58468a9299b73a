/*
 * Gson maps each compression type to its numeric SerializedName string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public enum CompressionType {
    @SerializedName("0")
    None,
    @SerializedName("1")
    Deflate,
    @SerializedName("2")
    GZip
}
