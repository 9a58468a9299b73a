/*
 * Models what an anti-phishing popup or notification shows for one SMS event: no info, loading, a
 * result with an optional threat category, or an error.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.view

/**
 * Each state passes its event id up to id, so callers can tell which event a popup belongs to.
 */
sealed class PopupState(val id: Int) {
    data class NoInfo(private val eventId: Int) : PopupState(eventId)
    data class Loading(private val eventId: Int, val displayedName: String?) : PopupState(eventId)
    data class Info(private val eventId: Int, val displayedName: String?, val category: Category?) :
        PopupState(eventId)

    data class Error(private val eventId: Int, val displayedName: String?) : PopupState(eventId)

    enum class Category {
        PHISHING,
        ADWARE,
        MALWARE,
        FO_HAS_AV_DETECT
    }
}
