/*
 * Declares the EULA contract: which license resource to show, acceptance checks and setters, and
 * callbacks to run on acceptance.
 */
package com.dorrarex.whocalls.feature.eula

interface EulaManager {
    val eulaResource: Int
    fun isCommonEulaAccepted(): Boolean

    fun isEulaAcceptedOnce() : Boolean

    fun isEulaAccepted(): Boolean

    fun setCommonEulaAccepted(accepted: Boolean)

    fun acceptEula(callback: () -> Unit = {})

    fun addOnAcceptEulaCallback(callback: () -> Unit)
}
