/*
 * Discards the phone number and maps each item to Unit as a bare signal.
 */
package com.dorrarex.whocalls.feature.contact

import io.reactivex.functions.Function

internal object ToUnitMapper : Function<String?, Unit> {

    override fun apply(phoneNumber: String) = Unit

}
