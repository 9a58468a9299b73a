/*
 * A ticket body still in compressed, encoded and optionally signed form. The private constructor
 * means only this class or reflection, as Gson uses, can create one.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.CompressedEncodedInfo;

public class TicketBodyRaw extends CompressedEncodedInfo {
    private TicketBodyRaw(CompressionType compressionType, String dataEncoded, SigningMode authenticationScheme) {
        super(compressionType, dataEncoded, authenticationScheme);
    }
}
