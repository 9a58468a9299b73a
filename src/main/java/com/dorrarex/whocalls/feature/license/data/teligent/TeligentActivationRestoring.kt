/*
 * Pairs a nullable activation code with a nullable subscription status.
 */
package com.dorrarex.whocalls.feature.license.data.teligent

data class TeligentActivationRestoring(
    val activationCode: String?,
    val status: SubscriptionStatus?
)
