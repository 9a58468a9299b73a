/*
 * Carries one call-log entry's display data: caller and category text, image, status, date, phone
 * numbers, contact type flags, a detection flag, a phone book name and a locale. equals and
 * hashCode cover all twelve constructor properties, including the three private ones. So two calls
 * that differ only in phoneBookName or locale are unequal and normally hash differently.
 * normalizedCallerName is not stored. Each read derives it from callerName and locale through
 * ContactInitials.of.
 */
package com.dorrarex.whocalls.feature.calllog

import android.net.Uri
import unnamed.ContactInitials
import java.util.Date
import java.util.Locale

class Call(
    val callerName: String?,
    val category: String?,
    val additionalInfo: String?,
    val callerImageUri: Uri?,
    val callStatus: CallStatus?,
    val callDate: Date?,
    val e164PhoneNumber: String?,
    val e164FormattedPhoneNumber: String?,
    val contactTypes: Int,
    private val whoCallsDetected: Boolean,
    private val phoneBookName: String?,
    private val locale: Locale?
) {

    /**
     * Read-only view of the private constructor flag.
     */
    val isWhoCallsDetected: Boolean
        get() = whoCallsDetected

    /**
     * Recomputed on every access, with no caching; a null callerName is passed as an empty string.
     */
    val normalizedCallerName: String
        get() = ContactInitials.of(callerName ?: "", locale)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Call) return false

        if (callerName != other.callerName) return false
        if (category != other.category) return false
        if (additionalInfo != other.additionalInfo) return false
        if (callerImageUri != other.callerImageUri) return false
        if (callStatus != other.callStatus) return false
        // Date equality compares the millisecond instants, so two Date objects for the same moment
        // match.
        if (callDate != other.callDate) return false
        if (e164PhoneNumber != other.e164PhoneNumber) return false
        if (e164FormattedPhoneNumber != other.e164FormattedPhoneNumber) return false
        if (contactTypes != other.contactTypes) return false
        if (whoCallsDetected != other.whoCallsDetected) return false
        if (phoneBookName != other.phoneBookName) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property contributes 0, following the usual 31-based hash combination.
        var result = callerName?.hashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + (callerImageUri?.hashCode() ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (callDate?.hashCode() ?: 0)
        result = 31 * result + (e164PhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (e164FormattedPhoneNumber?.hashCode() ?: 0)
        // contactTypes is mixed in as its raw Int value.
        result = 31 * result + contactTypes
        // The boolean contributes 1 or 0.
        result = 31 * result + (if (whoCallsDetected) 1 else 0)
        result = 31 * result + (phoneBookName?.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Call(" +
            "callerName=$callerName, " +
            "category=$category, " +
            "additionalInfo=$additionalInfo, " +
            "callerImageUri=$callerImageUri, " +
            "callStatus=$callStatus, " +
            "callDate=$callDate, " +
            "e164PhoneNumber=$e164PhoneNumber, " +
            "e164FormattedPhoneNumber=$e164FormattedPhoneNumber, " +
            "contactTypes=$contactTypes, " +
            "isWhoCallsDetect=$whoCallsDetected, " +
            "phoneBookName=$phoneBookName, " +
            "locale=$locale" +
            ")"
    }
}
