/*
 * Carries one compression type, which Gson writes and reads under the JSON key "CompressionType".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CompressionSetting {
    @SerializedName("CompressionType")
    public final CompressionType compressionType;

    public CompressionSetting(CompressionType compressionType) {
        this.compressionType = compressionType;
    }
}
