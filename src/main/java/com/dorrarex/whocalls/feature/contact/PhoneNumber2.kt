/*
 * Holds an E.164 and a raw number string; the getters return the properties, and toString labels
 * the value PhoneNumber.
 */
package com.dorrarex.whocalls.feature.contact

data class PhoneNumber2(
    val e164Number: String?,
    val rawNumber: String?
) {
    fun getE164(): String? {
        return e164Number
    }

    fun getRaw(): String? {
        return rawNumber
    }

    override fun toString(): String {
        return "PhoneNumber(e164Number=$e164Number, rawNumber=$rawNumber)"
    }
}
