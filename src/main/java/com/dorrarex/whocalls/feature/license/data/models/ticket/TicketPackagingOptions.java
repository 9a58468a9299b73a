/*
 * Wraps a single compression choice. Gson writes it under the key CompressionType as the
 * constant's serialized number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.google.gson.annotations.SerializedName;

public class TicketPackagingOptions {
    @SerializedName("CompressionType")
    public final CompressionType compressionType;

    public TicketPackagingOptions(CompressionType compressionType) {
        this.compressionType = compressionType;
    }
}
