/*
 * Builds a cold Observable that registers a listener with the SDK's PhoneBookManager on each
 * subscription and removes it on disposal. Changes for other numbers are dropped by comparing
 * against an E.164 form parsed up front, and matching events are reduced to Unit.
 */
package com.dorrarex.whocalls.feature.contact

import android.content.Context
import com.dorrarex.whocalls.PhoneNumberParser
import com.dorrarex.whocalls.managers.PhoneBookManager
import com.dorrarex.whocalls.sdk.SdkWrapper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Cancellable

/**
 * Tracks changes in common Phone Book
 */
class PhoneBookWatcher constructor(
    private val sdk: SdkWrapper,
    private val context: Context
) {
    /**
     * Tracks changes in the Phone Book until the end of called observer
     */
    fun observePhoneBook(phoneNumber: String?): Observable<Unit> {
        // Parsed once per call, so every subscriber to the returned Observable compares against
        // the same normalized value.
        val normalizedPhone = PhoneNumberParser(context, phoneNumber)
            .parse()
            .e164PhoneNumber

        return Observable.create(
            ObservableOnSubscribe<String> { emitter ->
                val listener: PhoneBookManager.PhoneBookListener = EmitterPhoneBookListener(emitter)

                sdk.getPhoneBookManager().addListener(listener)

                // Without this, the listener would stay registered after disposal and keep pushing
                // changes.
                emitter.setCancellable(Cancellable {
                    sdk.getPhoneBookManager().removeListener(listener)
                })
            })
            .filter(NumberMatchPredicate(normalizedPhone))
            .map(ToUnitMapper)
    }
}
