/*
 * Defines the conversion from a call-log entry to a call-filter statistics item.
 */
package com.dorrarex.whocalls.feature.statistics.callfilter.domain.mapper;

import com.dorrarex.whocalls.CallLogItem;

import unnamed.CallFilterStatisticsItem;

public interface CallFilterStatisticsConverter {
    CallFilterStatisticsItem convert(CallLogItem callLogItem);
}
