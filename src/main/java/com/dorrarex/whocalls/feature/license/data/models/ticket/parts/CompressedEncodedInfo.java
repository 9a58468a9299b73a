/*
 * Abstract base for a string payload carried with the compression type and signing mode that apply
 * to it. Subclasses pass all three values up through the protected constructor. Gson maps each
 * field to the JSON key named in its annotation.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import com.google.gson.annotations.SerializedName;
import com.dorrarex.whocalls.feature.license.data.models.ticket.CompressionType;
import com.dorrarex.whocalls.feature.license.data.models.ticket.SigningMode;

import unnamed.BaseModel;

public abstract class CompressedEncodedInfo extends BaseModel {
    @SerializedName("CompressionType")
    public final CompressionType compressionType;
    @SerializedName("Data")
    public final String dataBase64;
    @SerializedName("SigningMode")
    public final SigningMode signingMode;

    /**
     * Stores the arguments as given. The fields are final, so a subclass can set them only here.
     */
    protected CompressedEncodedInfo(CompressionType compressionType, String data, SigningMode signingMode) {
        this.compressionType = compressionType;
        this.dataBase64 = data;
        this.signingMode = signingMode;
    }
}
