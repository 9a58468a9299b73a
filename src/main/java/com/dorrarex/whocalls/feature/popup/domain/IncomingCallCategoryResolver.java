/*
 * Contract that picks which category to block from a numeric code and caller number, and reports
 * whether blocking applies.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.feature.settings.callsprotection.incomingcalls.data.IncomingCallCategoryToBlock;

public interface IncomingCallCategoryResolver {
    IncomingCallCategoryToBlock getCategoryToBlock(int categoryCode, String fromNumber);

    boolean isCategoryBlocked(String fromNumber);
}
