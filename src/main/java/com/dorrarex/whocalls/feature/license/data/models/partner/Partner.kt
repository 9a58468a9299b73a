/*
 * Models a partner either as undefined, with an optional name, or as a linked partner that also
 * carries an optional link.
 */
package com.dorrarex.whocalls.feature.license.data.models.partner

sealed class Partner(open val name: String?) {

    data class Undefined(override val name: String? = null) : Partner(name)

    data class LinkedPartner(override val name: String?, val link: String?) : Partner(name) {

        /**
         * The printed label is Kss, not the class name, so logs show that label.
         */
        override fun toString(): String = "Kss(name=$name, link=$link)"
    }
}
