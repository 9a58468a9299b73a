/*
 * Support details: a partner identifier, an optional description and a support flag. Only the
 * description is exposed, and it may be null.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class SupportInfo {
    @NonNull
    private Integer mPartnerId;
    @Nullable
    private String mDescription;
    private boolean isSupported;

    @Nullable
    public String getDescription() {
        return mDescription;
    }
}
