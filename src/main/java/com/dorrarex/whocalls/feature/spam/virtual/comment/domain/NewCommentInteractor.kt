package com.dorrarex.whocalls.feature.spam.virtual.comment.domain

/**
 * Suspend API, like NewCommentRepository.
 */
interface NewCommentInteractor {
	suspend fun submitComment(number: String, comment: String)

	suspend fun sendPending()

	suspend fun cancelComment(number: String)
}
