/*
 * RxJava filter that passes only numbers equal to the stored E.164 string; a null target matches
 * nothing.
 */
package com.dorrarex.whocalls.feature.contact

import io.reactivex.functions.Predicate

internal class NumberMatchPredicate(private val e164PhoneNumber: String?) : Predicate<String?> {

    override fun test(phoneNumber: String): Boolean {
        return phoneNumber == e164PhoneNumber
    }

}
