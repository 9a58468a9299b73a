package com.dorrarex.whocalls.feature.checking

interface CheckingNumberUseCase {
    suspend fun getVerdictForPhoneNumber(phoneNumber: String): Verdict
}
