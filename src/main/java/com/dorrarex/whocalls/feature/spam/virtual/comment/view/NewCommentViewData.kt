/*
 * Immutable snapshot of the number, its verdict and an optional prefilled comment.
 */
package com.dorrarex.whocalls.feature.spam.virtual.comment.view

data class NewCommentViewData(
    val e164PhoneNumber: String,
    val verdict: Verdict,
    val comment: String?
)
