package com.dorrarex.whocalls.feature.spam.virtual.comment.domain

/**
 * Suspend API; each call completes once the SDK has taken the change.
 */
interface NewCommentRepository {
	suspend fun upload(phoneNumber: String, comment: String)

	suspend fun delete(phoneNumber: String)

	suspend fun markSent(phoneNumber: String)
}
