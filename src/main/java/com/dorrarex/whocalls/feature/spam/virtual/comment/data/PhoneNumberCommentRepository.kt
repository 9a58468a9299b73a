/*
 * Stores comments for phone numbers through the SDK's info manager. Each call parses the raw
 * number, reads the user-provided info for it and commits a change carrying the new comment value.
 * upload sets the text, while delete and markSent clear it.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.data

import android.content.Context
import com.dorrarex.whocalls.BlackWhiteState
import com.dorrarex.whocalls.PhoneNumberParser
import com.dorrarex.whocalls.managers.PhoneNumberInfoManager
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentRepository
import com.dorrarex.whocalls.sdk.SdkWrapper
import unnamed.commitChange

class PhoneNumberCommentRepository(
    private val sdkWrapper: SdkWrapper,
    private val context: Context
) : NewCommentRepository {

    /**
     * The manager is fetched from the SDK only on first use and reused afterwards.
     */
    private val infoManagerLazy: Lazy<PhoneNumberInfoManager> = lazy {
        sdkWrapper.getPhoneNumberInfoManager()
    }

    override suspend fun upload(phoneNumber: String, comment: String) {
        updateComment(phoneNumber, comment)
    }

    override suspend fun delete(phoneNumber: String) {
        updateComment(phoneNumber, null)
    }

    override suspend fun markSent(phoneNumber: String) {
        val parsedPhone = PhoneNumberParser(context, phoneNumber).parse()
        val info = getInfoManager().getUserProvidedInfo(parsedPhone)
        // markSent clears the comment for any number not in the black list; blacklisted numbers
        // keep their comment untouched.
        if (info.blackWhiteState == BlackWhiteState.InBlackList) {
            return
        }
        commitChange(info.change().setComment(null))
    }

    private suspend fun updateComment(phoneNumber: String, comment: String?) {
        val parsedPhone = PhoneNumberParser(context, phoneNumber).parse()
        with(getInfoManager()) {
            commitChange(getUserProvidedInfo(parsedPhone).change().setComment(comment))
        }
    }

    private fun getInfoManager(): PhoneNumberInfoManager = infoManagerLazy.value
}
