/*
 * Holds one activation code, which may be null.
 */
package com.dorrarex.whocalls.feature.license.data.teligent

data class TeligentActivation(
    val activationCode: String?,
)
