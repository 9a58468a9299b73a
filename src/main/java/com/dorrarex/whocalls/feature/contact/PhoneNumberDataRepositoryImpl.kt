/*
 * Turns the Rx data source into a single suspend call. It maps the caller's check type to the SDK
 * request case, runs the lookup on the injected dispatcher and returns only the last value the
 * source emits.
 */
package com.dorrarex.whocalls.feature.contact

import com.dorrarex.whocalls.CloudInfoRequestCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.awaitLast

internal class PhoneNumberDataRepositoryImpl(
    private val dataSource: PhoneNumberDataSource,
    private val dispatcher: CoroutineDispatcher
) : PhoneNumberDataProvider {

    private fun CheckType.toCloudInfoRequestCase(): CloudInfoRequestCase =
        when (this) {
            CheckType.PHONE_NUMBER_CHECK -> CloudInfoRequestCase.PhoneNumberCheck
            CheckType.INCOMING_CALL -> CloudInfoRequestCase.IncomingCall
            CheckType.OUTGOING_CALL -> CloudInfoRequestCase.OutgoingCall
            CheckType.CALL_LOG_CHECK -> CloudInfoRequestCase.CallLogCheck
        }

    override suspend fun getPhoneNumberData(
        phoneNumber: String,
        checkType: CheckType,
        shouldLoadFullPhoneBookData: Boolean
    ): LookupResult = withContext(dispatcher) {
        // awaitLast drops the first, offline-only emission and returns the cloud-merged one; the
        // source does its blocking work while being subscribed, so that work runs on the
        // dispatcher.
        dataSource.observePhoneNumberData(phoneNumber, checkType.toCloudInfoRequestCase(), shouldLoadFullPhoneBookData).awaitLast()
    }
}
