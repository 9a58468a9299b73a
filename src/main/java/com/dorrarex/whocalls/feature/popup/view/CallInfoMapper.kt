/*
 * Turns a caller-lookup state into the CallInfoUiModel that the popup renders. createUiModel
 * branches on the four CallerInfoState cases (Idle, Loading, Error, Info) to pick the number, a
 * cleaned display name, a one-line comment and an avatar item, then copies its other arguments
 * through unchanged. Only Info carries real caller data; the other states fall back to resource
 * strings, the raw phone number or empty values. The display name is computed once and reused for
 * the contact initials, so the two always agree.
 */
package com.dorrarex.whocalls.feature.popup.view

import android.content.Context
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base.AggressiveBannerAdsInfo
import com.dorrarex.whocalls.feature.contactinfo.view.CallItemMapper
import javax.inject.Inject
import unnamed.CallDirection
import unnamed.CallerInfoState
import unnamed.CallerTag
import unnamed.CheckVerdict
import unnamed.ContactInitials
import unnamed.LookupStatus
import unnamed.NumberStatus
import unnamed.PhoneBookEntry
import unnamed.StringIds

internal class CallInfoMapper @Inject constructor(
    private val context: Context,
    private val localeProvider: LocaleProvider
) {

    /**
     * Returns null only for an Info state with no comment; every other branch yields a resource
     * string. Trimming and replacing '\n' with a space keep the comment on one line, e.g. "  Call
     * back\nlater " becomes "Call back later"; '\r' is left as is.
     */
    private fun getSingleLineText(callerInfo: CallerInfoState): String? =
        when (callerInfo) {
            is CallerInfoState.Loading -> context.getString(StringIds.popup_detection_in_progress)
            is CallerInfoState.Error -> context.getString(StringIds.popup_no_connection)
            is CallerInfoState.Idle -> context.getString(StringIds.popup_private_number_comment)
            is CallerInfoState.Info -> callerInfo.comment
        }?.trim()?.replace('\n', ' ')

    /**
     * Info prefers the caller name and falls back to the E.164 number, and a null at the end
     * becomes "", so the result is never null. Cleaning matches getSingleLineText, e.g. the name "
     * Pizza\nPlace" gives "Pizza Place".
     */
    private fun getDisplayName(callerInfo: CallerInfoState): String =
        when (callerInfo) {
            is CallerInfoState.Loading -> callerInfo.phoneNumber
            is CallerInfoState.Error -> callerInfo.phoneNumber
            is CallerInfoState.Idle -> context.getString(StringIds.popup_private_number)
            is CallerInfoState.Info -> callerInfo.name ?: callerInfo.e164FormattedNumber
        }?.trim()?.replace('\n', ' ') ?: ""

    fun createUiModel(
        callerInfo: CallerInfoState,
        callDirection: CallDirection,
        callTime: Long?,
        lookupStatus: LookupStatus,
        numberStatus: NumberStatus,
        aggressiveBannerAdsInfo: AggressiveBannerAdsInfo,
        shouldShowRateUs: Boolean,
        callerTag: CallerTag?
    ): CallInfoUiModel =
        with(callerInfo) {

            val isPrivate = callerInfo is CallerInfoState.Idle

            // Idle means a private number, so there are no digits to show and the value is "".
            // This also feeds the PhoneBookEntry fallback below, which then gets an empty phone
            // number.
            val number = when (callerInfo) {
                is CallerInfoState.Idle -> ""
                is CallerInfoState.Loading -> callerInfo.phoneNumber
                is CallerInfoState.Error -> callerInfo.phoneNumber
                is CallerInfoState.Info -> callerInfo.e164FormattedNumber
            }

            val displayName = getDisplayName(callerInfo)

            // Non-Info states get a placeholder item built from a verdict alone: PRIVATE for Idle,
            // and NOT_CHECKED for both Loading and Error.
            val callItem = when (callerInfo) {
                is CallerInfoState.Idle -> CallItemMapper.toCallItem(
                    CheckVerdict.PRIVATE,
                    null,
                    ""
                )
                is CallerInfoState.Loading -> CallItemMapper.toCallItem(
                    CheckVerdict.NOT_CHECKED,
                    null,
                    ""
                )
                is CallerInfoState.Error -> CallItemMapper.toCallItem(
                    CheckVerdict.NOT_CHECKED,
                    null,
                    ""
                )
                is CallerInfoState.Info -> {
                    // Initials come from the already cleaned display name and the current locale,
                    // so when name is null they are derived from the E.164 number instead.
                    val contactInitials = ContactInitials.of(displayName, localeProvider.locale)
                    CallItemMapper.toCallItem(
                        callerInfo.image?.first,
                        callerInfo.image?.second,
                        contactInitials
                    )
                }
            }

            // Info-only fields default to false, empty or a number-only entry for the other
            // states. isLocalSpam comes from the Info state.
            CallInfoUiModel(
                type = callDirection,
                callTime = callTime,
                callFilterRequestResult = lookupStatus,
                offlineBasesResponseStatus = numberStatus,
                name = displayName,
                comment = getSingleLineText(callerInfo),
                regionInfo = callerTag?.value,

                number = number,
                isDetectionInProgress = callerInfo is CallerInfoState.Loading,
                isPrivate = isPrivate,
                isNetworkError = callerInfo is CallerInfoState.Error,

                isYellowPage = callerInfo.isNotSpam,
                isGlobalSpam = callerInfo.isSpam,
                isLocalSpam = (callerInfo as? CallerInfoState.Info)?.isLocalSpam == true,
                isSearchable = (callerInfo as? CallerInfoState.Info)?.isSearchable == true,
                phoneBookEntry = (callerInfo as? CallerInfoState.Info)?.phoneBookEntry
                    ?: PhoneBookEntry(phoneNumber = number ?: ""),
                aggressiveBannerAdsInfo = aggressiveBannerAdsInfo,

                image = callItem,
                categories = (callerInfo as? CallerInfoState.Info)?.categories ?: emptyList(),
                shouldShowRateUs = shouldShowRateUs,
            )
        }
}
