/*
 * Builds Call values for a number, date and status from a lookup result. create formats the
 * number, then either makes a placeholder Call for ContactVerdictUnknownAlt or passes
 * RealPhoneNumberData to buildCall. buildCall derives name, photo and category itself and takes
 * the block and safety flags from InterceptionStatusProvider and CallSafetyChecker. Both paths
 * stamp the Call with the locale current at creation.
 */
package com.dorrarex.whocalls.feature.contact

import android.net.Uri
import com.dorrarex.whocalls.PhoneNumber
import com.dorrarex.whocalls.core.platform.locale.LocaleProvider
import com.dorrarex.whocalls.feature.calllog.Call
import com.dorrarex.whocalls.feature.calllog.CallStatus
import com.dorrarex.whocalls.feature.spam.util.PhoneNumberFormatter
import java.util.Date
import unnamed.CallSafetyChecker
import unnamed.InterceptionStatusProvider

class CallFactory constructor(
    private val localeProvider: LocaleProvider,
    private val phoneNumberFormatter: PhoneNumberFormatter
) {

    private fun buildCall(
        phoneNumberData: RealPhoneNumberData,
        callStatus: CallStatus,
        callDate: Date,
        formattedNumber: String?,
        muteBlockSwitch: Boolean
    ): Call {
        // A missing verdict maps to contactType 0, so the checks below for 8, 9 and 11 all fail
        // and no photo or name is set.
        val verdict = phoneNumberData.verdict?.contactType ?: 0

        val phoneBookData = phoneNumberData.phoneBookData
        val phoneBookNameOrEmpty = phoneBookData?.name
        val userProvidedData = phoneNumberData.userProvidedData
        val ksnData = phoneNumberData.ksnData
        val normalizedNumber = phoneNumberData.phoneNumber?.e164Number

        val phoneBookImageUrl = phoneBookData?.photoUrl
        // A photo Uri is built only when contactType is 8 and a URL exists; for any other type it
        // stays null even if the phone book has a photo.
        val imageUri = if (verdict == 8 && phoneBookImageUrl != null) Uri.parse(phoneBookImageUrl) else null

        val interceptedBlocked = InterceptionStatusProvider.getStatus(phoneNumberData, muteBlockSwitch)
        val callIsSafe = CallSafetyChecker.isSafe(phoneNumberData, muteBlockSwitch)
        // Blank names become null here, while phoneBookNameOrEmpty is still passed unfiltered as a
        // separate Call argument.
        val phoneBookName = if ((verdict == 9 || verdict == 11) && !phoneBookNameOrEmpty.isNullOrBlank()) {
            phoneBookNameOrEmpty
        } else {
            null
        }

        // User-provided categories win over ksnData ones, and only the first entry of the winning
        // list is used: user [A, B] with ksn [C] gives A.
        val category = when {
            userProvidedData?.categories?.isNotEmpty() == true -> userProvidedData.categories.first()
            ksnData?.categories?.isNotEmpty() == true -> ksnData.categories.first()
            else -> null
        }


        return Call(
            interceptedBlocked,
            category?.name,
            phoneBookName,
            imageUri,
            callStatus,
            callDate,
            normalizedNumber,
            formattedNumber,
            verdict,
            callIsSafe,
            phoneBookNameOrEmpty,
            localeProvider.locale
        )
    }

    /**
     * Placeholder Call: empty strings for both numbers, contactType 16, not safe, and no name,
     * category, photo or block status.
     */
    private fun createEmptyCall(callStatus: CallStatus, callDate: Date): Call {
        return Call(
            null,
            null,
            null,
            null,
            callStatus,
            callDate,
            "",
            "",
            16,
            false,
            null,
            localeProvider.locale
        )
    }

    fun create(
        callDate: Date,
        callStatus: CallStatus,
        number: PhoneNumber,
        lookupResult: LookupResult,
        muteBlockSwitch: Boolean
    ): Call {
        val formattedNumber: String = phoneNumberFormatter.format(number)

        return when (lookupResult) {
            ContactVerdictUnknownAlt -> {
                createEmptyCall(callStatus, callDate)
            }
            is RealPhoneNumberData -> {
                buildCall(lookupResult, callStatus, callDate, formattedNumber, muteBlockSwitch)
            }
        }
    }

}
