/*
 * Package-private holder of an optional scheme number plus loose arrays of dates, integers and
 * strings, all nullable.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.Nullable;

import java.util.Date;

class LicenseAdditionalInfo {
    @Nullable
    private Integer mScheme;
    @Nullable
    private Date[] mDates;
    @Nullable
    private int[] mIntegers;
    @Nullable
    private String[] mStrings;
}
