/*
 * Four naming and code strings for a sale list, each marked non-null, with no accessors.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;

public class SaleListInfo {
    @NonNull
    private String mName;
    @NonNull
    private String mLocalizationCode;
    @NonNull
    private String mTermCode;
    @NonNull
    private String mTypeCode;
}
