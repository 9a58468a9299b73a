/*
 * Compression applied to an encoded ticket part. Gson maps the JSON values 0 to 2 onto the
 * constants, and getValue returns the same number.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.google.gson.annotations.SerializedName;

public enum CompressionType {
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Deflate(1),
    @SerializedName("2")
    GZip(2);

    private final int mValue;

    CompressionType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
