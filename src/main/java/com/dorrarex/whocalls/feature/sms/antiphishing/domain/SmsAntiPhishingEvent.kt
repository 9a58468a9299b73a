package com.dorrarex.whocalls.feature.sms.antiphishing.domain

/**
 * One step of checking a link found in an incoming SMS. All events of one link share its eventId.
 * info is the sender's name from the phone book, or its number when the phone book has none; number is the
 * sender's number.
 */
sealed class SmsAntiPhishingEvent(val eventId: Int) {

    class LoadingEvent(eventId: Int, val info: String?) : SmsAntiPhishingEvent(eventId)

    class ErrorEvent(eventId: Int, val info: String?, val number: String?) : SmsAntiPhishingEvent(eventId)

    class NoInfoEvent(eventId: Int) : SmsAntiPhishingEvent(eventId)

    /**
     * listName is the label the user gave the sender in their own list.
     */
    class InfoEvent(
        eventId: Int,
        val listName: String?,
        val info: String?,
        val type: SmsAntiPhishingThreatType
    ) : SmsAntiPhishingEvent(eventId)

    enum class SmsAntiPhishingThreatType {
        PHISHING,
        ADWARE,
        MALWARE,
        FO_HAS_AV_DETECT
    }

    override fun toString(): String = "${javaClass.simpleName}(eventId=$eventId)"
}
