/*
 * Fetches phone number data for a check and reduces its contact type flags to a verdict code for
 * the checking screen, logging analytics along the way.
 */
package com.dorrarex.whocalls.feature.checking

import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.calllog.hasFlag
import com.dorrarex.whocalls.feature.contact.CheckType
import com.dorrarex.whocalls.feature.contact.ContactVerdictUnknownAlt
import com.dorrarex.whocalls.feature.contact.ListType
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataProvider
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository

class SdkCheckingNumberUseCase(
    private val offlineDbRepository: OfflineDbRepository,
    private val contactRepository: PhoneNumberDataProvider,
    private val analytics: Analytics
) : CheckingNumberUseCase {
    /**
     * Flags are matched by exact value. 32 gives 1 only for a white-listed user entry and 0
     * otherwise, 64 gives 2, and any other value, including null flags read as 0, gives 1. For
     * example, 34 is not 32, so it yields 1.
     */
    private fun RealPhoneNumberData.toVerdict(): Verdict {
        val isUpdating = offlineDbRepository.isUpdating()
        val flags = this.verdict?.contactType ?: 0
        val verdictType: Int = when (flags) {
            32 -> {
                if (this.userProvidedData
                        ?.state == ListType.White
                ) 1 else 0
            }
            64 -> 2
            else -> {
                // Cloud database events are skipped while the offline database is updating.
                if (!isUpdating) {
                    if (flags.hasFlag(2)) analytics.onCheckedNumberBlackDbCloud()
                    if (flags.hasFlag(4)) analytics.onCheckedNumberYellowDbCloud()
                }
                1
            }
        }
        if (verdictType == 0) analytics.onCheckedNumberNoInfo()
        // A missing number becomes an empty string.
        return Verdict(this.phoneNumber?.e164Number.orEmpty(), verdictType)
    }

    override suspend fun getVerdictForPhoneNumber(phoneNumber: String): Verdict =
            when (val verdictData = contactRepository.getPhoneNumberData(phoneNumber, CheckType.PHONE_NUMBER_CHECK)) {
                // error throws IllegalStateException, which checkNumber in the ViewModel catches.
                ContactVerdictUnknownAlt -> error(
                    "Unsupported operation for private number"
                )
                is RealPhoneNumberData -> verdictData.toVerdict()
            }
}
