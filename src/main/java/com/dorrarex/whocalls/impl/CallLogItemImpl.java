/*
 * Holds one call-log entry. The constructor turns Android's raw call-type constant into a CallType
 * and parses the number once through PhoneNumberParser, and each getter afterwards reads those
 * fixed fields. Equality and hashing use the parsed number, raw type, start time and duration, so
 * two entries that differ only in region, MCC or MNC compare equal.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.provider.CallLog.Calls;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CallType;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberFormat;
import com.dorrarex.whocalls.PhoneNumberParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CallLogItemImpl implements CallLogItem {
    private final PhoneNumber phoneNumberInstance;
    private final String regionCode;

    private final long startTime;
    private final long durationSeconds;
    private final int rawCallType;
    private final CallType callType;
    private final int mnc;
    private final int mcc;

    /**
     * The current region is passed to the parser with null turned into an empty string, while an
     * empty or null regionCode is passed on as null. The parsed PhoneNumber is computed here and
     * never recomputed.
     */
    public CallLogItemImpl(Context context, String currentRegionCode, String regionCode, int rawCallType, long startTime, long durationSeconds, int mnc, int mcc) {
        currentRegionCode = currentRegionCode == null ? "" : currentRegionCode;

        this.regionCode = regionCode;
        this.rawCallType = rawCallType;
        this.startTime = startTime;
        this.durationSeconds = durationSeconds;
        this.mnc = mnc;
        this.mcc = mcc;

        switch (rawCallType) {
            case Calls.INCOMING_TYPE:
                this.callType = CallType.Incoming;
                break;
            case Calls.OUTGOING_TYPE:
                this.callType = CallType.Outgoing;
                break;
            case Calls.MISSED_TYPE:
                this.callType = CallType.Missed;
                break;
            // Blocked, rejected and raw value 9 all map to Rejected, and any value not listed
            // falls to Incoming, so only getRawCallType can tell these cases apart.
            case Calls.BLOCKED_TYPE:
            case Calls.REJECTED_TYPE:
            case 9:
                this.callType = CallType.Rejected;
                break;
            default:
                this.callType = CallType.Incoming;
        }

        PhoneNumberParser parser = new PhoneNumberParser(
                context, currentRegionCode);
        parser.setRegionCode(StringUtils
                .isNotEmpty(regionCode) ? regionCode : null);
        this.phoneNumberInstance = parser.parse();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        CallLogItemImpl that = (CallLogItemImpl) o;

        // callType is left out because it follows from rawCallType; keep this set of fields in
        // step with hashCode.
        return rawCallType == that.rawCallType &&
                startTime == that.startTime &&
                durationSeconds == that.durationSeconds &&
                Objects.equals(phoneNumberInstance, that.phoneNumberInstance);
    }

    @Override
    public CallType getCallType() {
        return callType;
    }

    @Override
    public long getDuration() {
        return durationSeconds;
    }

    @Override
    public String getE164PhoneNumber() {
        return phoneNumberInstance.getE164PhoneNumber();
    }

    @Override
    public long getEndTime() {
        // startTime is in milliseconds and the duration is in seconds, so the duration is scaled
        // by 1000: a call starting at 1,000,000 ms that lasts 30 s ends at 1,030,000 ms.
        return startTime + durationSeconds * 1000;
    }

    @Override
    public int getMcc() {
        return mcc;
    }

    @Override
    public int getMnc() {
        return mnc;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberInstance.getRawPhoneNumber();
    }

    @Override
    public PhoneNumber getPhoneNumberInstance() {
        return phoneNumberInstance;
    }

    @Override
    public int getRawCallType() {
        return rawCallType;
    }

    @Override
    public String getRegionCode() {
        return regionCode;
    }

    @Override
    public long getTime() {
        return startTime;
    }

    @Override
    public int hashCode() {
        return Objects.hash(phoneNumberInstance, rawCallType, startTime, durationSeconds);
    }

    @Override
    public String toString() {
        Date callDate = new Date(startTime);
        String timeFormatted = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(callDate);

        // An empty E.164 form prints as "<no phone>"; otherwise the national format is used,
        // giving text such as "Outgoing <number> T14:05:09 D30 " with a trailing space.
        String number = StringUtils.isEmpty(phoneNumberInstance.getE164PhoneNumber()) ?
                "<no phone>" :
                PhoneNumberFormat.National.formatNumber(phoneNumberInstance);

        return callType + " " + number + " T" + timeFormatted + " D" + durationSeconds + " ";
    }
}
