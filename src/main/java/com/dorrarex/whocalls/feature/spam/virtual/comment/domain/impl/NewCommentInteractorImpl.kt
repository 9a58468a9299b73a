/*
 * Submits, confirms and cancels comments on phone numbers, and keeps the numbers with pending
 * comments in local storage between calls. Submitting a comment records its number as pending, and
 * sending pending comments or cancelling one removes it.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.domain.impl

import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.CommentedPhoneNumbersStorage
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentInteractor
import com.dorrarex.whocalls.feature.spam.virtual.comment.domain.NewCommentRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class NewCommentInteractorImpl(
    private val commentStorage: CommentedPhoneNumbersStorage,
    private val commentRemoteSource: NewCommentRepository
) : NewCommentInteractor {

    override suspend fun submitComment(number: String, comment: String) {
        // The upload comes first, so if it throws, add is never reached and the number is not
        // recorded as pending.
        commentRemoteSource.upload(number, comment)
        commentStorage.add(number)
    }

    override suspend fun sendPending() {
        coroutineScope {
            // Process every stored number concurrently, then wait for all of them
            commentStorage.phoneNumbers.map {
                async {
                    // If markSent throws, this number stays stored for a later retry, and
                    // coroutineScope cancels the other concurrent calls and rethrows.
                    commentRemoteSource.markSent(it)
                    commentStorage.remove(it)
                }
            }.forEach { it.await() }
        }
    }

    override suspend fun cancelComment(number: String) {
        commentRemoteSource.delete(number)
        commentStorage.remove(number)
    }
}
