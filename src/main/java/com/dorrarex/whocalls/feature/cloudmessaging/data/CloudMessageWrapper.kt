/*
 * Carries nullable title, body and link text plus a sound flag; toString prints every field by
 * name.
 */
package com.dorrarex.whocalls.feature.cloudmessaging.data

data class CloudMessageWrapper(val title: String?, val body: String?, val link: String?, val isSoundOn: Boolean) {
    override fun toString(): String {
        return "CloudMessageWrapper(title=$title, body=$body, link=$link, isSoundOn=$isSoundOn)"
    }
}
