/*
 * Holds five nullable address parts; toString labels the value Address rather than Address2.
 */
package com.dorrarex.whocalls.feature.contact

data class Address2(
    val city: String?,
    val country: String?,
    val street: String?,
    val zip: String?,
    val region: String?) {
    override fun toString(): String {
        return "Address(city=$city, country=$country, street=$street, zip=$zip, region=$region)"
    }
}
