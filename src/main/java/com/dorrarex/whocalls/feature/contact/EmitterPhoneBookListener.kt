/*
 * Adapts PhoneBookManager's listener callback to an RxJava emitter so that each reported phone
 * number becomes an onNext item.
 */
package com.dorrarex.whocalls.feature.contact

import com.dorrarex.whocalls.managers.PhoneBookManager
import io.reactivex.ObservableEmitter

internal class EmitterPhoneBookListener(private val emitter: ObservableEmitter<String?>) :
    PhoneBookManager.PhoneBookListener {

    /**
     * Forwards every change without filtering.
     */
    override fun onPhoneBookChanged(phoneNumber: String) {
        emitter.onNext(phoneNumber)
    }

}
