package unnamed

import android.content.Context
import com.dorrarex.whocalls.CloudInfoRequestCase
import com.dorrarex.whocalls.Contact
import com.dorrarex.whocalls.PhoneNumber
import com.dorrarex.whocalls.sdk.CallCheckResult
import com.dorrarex.whocalls.sdk.OfflineContactData
import com.dorrarex.whocalls.sdk.PhoneInfoProvider
import com.dorrarex.whocalls.sdk.SdkWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Contact and cloud lookups for one number through the SDK; the cloud request runs on the io
 * scheduler and fails with CloudInfoException when the cloud answers with an error.
 */
class ContactInfoDataSource(
    private val context: Context,
    private val sdkWrapper: SdkWrapper,
    private val ioScheduler: Scheduler,
    timeout: Long
) : PhoneInfoProvider {

    override fun getContact(phoneNumber: PhoneNumber): Contact =
        sdkWrapper.contactManager.getContact(phoneNumber)

    override fun getCloudInfo(
        phoneNumber: PhoneNumber,
        allowSendInfoToKsn: CloudInfoRequestCase
    ): Observable<CallCheckResult> = Observable.fromCallable {
        val infoManager = sdkWrapper.phoneNumberInfoManager
        val offlineData = OfflineContactData(
            infoManager.getUserProvidedInfo(phoneNumber),
            infoManager.getPhoneBookInfo(phoneNumber),
            infoManager.getOfflineDbInfo(phoneNumber)
        )
        CallCheckResult(phoneNumber, offlineData, infoManager.requestCloudInfo(phoneNumber, allowSendInfoToKsn))
    }.subscribeOn(ioScheduler)
}
