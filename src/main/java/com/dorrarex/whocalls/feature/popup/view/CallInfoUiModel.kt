/*
 * Carries what the caller popup needs to render one call: direction, timing, lookup results,
 * caller text, phone-book entry, spam and error flags, image, categories, ad data and the rate-us
 * switch. PopupNotification uses its type to choose window flags and the key for the saved popup
 * position.
 */
package com.dorrarex.whocalls.feature.popup.view

import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveBannerAdsInfo
import unnamed.CallDirection
import unnamed.CallImage
import unnamed.LookupStatus
import unnamed.NamedValue
import unnamed.NumberStatus
import unnamed.PhoneBookEntry

data class CallInfoUiModel(
    val type: CallDirection,
    val callTime: Long?,
    val callFilterRequestResult: LookupStatus?,
    val offlineBasesResponseStatus: NumberStatus?,
    val name: String?,
    val comment: String?,
    val regionInfo: String?,
    val number: String?,
    val isDetectionInProgress: Boolean,
    val phoneBookEntry: PhoneBookEntry,
    val isPrivate: Boolean,
    val isGlobalSpam: Boolean,
    val isLocalSpam: Boolean,
    val isNetworkError: Boolean,
    val isYellowPage: Boolean,
    val isSearchable: Boolean,
    val image: CallImage?,
    val categories: List<NamedValue>?,
    val aggressiveBannerAdsInfo: AggressiveBannerAdsInfo?,
    val shouldShowRateUs: Boolean
) {
    /**
     * False when the phone-book entry name is null or empty.
     */
    fun hasPhoneBookEntryName() = !phoneBookEntry.name.isNullOrEmpty()
}
