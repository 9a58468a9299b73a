package com.dorrarex.whocalls.feature.referrer.domain

import io.reactivex.Maybe

/** Finds the activation code the app was installed or opened with; empty when there is none. */
interface ActivationCodeSource {
    fun getActivationCode(admarktID: String): Maybe<String>
}
