package com.dorrarex.whocalls.feature.contact

import io.reactivex.functions.Predicate

internal class NumberMatchPredicate(private val e164PhoneNumber: String?) : Predicate<String?> {

    override fun test(phoneNumber: String?): Boolean {
        // Kotlin equality, so two nulls also count as a match.
        return phoneNumber == e164PhoneNumber
    }

}
