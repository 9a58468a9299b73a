/*
 * Adapts the SDK's SMS anti-phishing manager to a ScanSource. start registers this handler as the
 * manager's listener. Each detection is turned into an SmsMessage and pushed through a
 * PublishSubject, which getMessages exposes. Subscribers see only messages emitted after they
 * subscribe.
 */
package unnamed

import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManager
import com.dorrarex.whocalls.antiphishing.PhishingInfo
import com.dorrarex.whocalls.antiphishing.AntiPhishingListener
import com.dorrarex.whocalls.sdk.SdkWrapper

import io.reactivex.Observable

class SmsAntiPhishingHandler(private val sdkWrapper: SdkWrapper) :
    ScanSource, AntiPhishingListener {

    companion object {
        private const val TAG = "SmsAntiPhishing"
    }

    private val messages = PublishSubject.create<SmsMessage>()
    /**
     * Keeping the Lazy delegate means the manager is fetched from the SDK on first start or stop,
     * not when the handler is built.
     */
    private val smsManagerLazy = lazy { sdkWrapper.getSmsAntiPhishingManager() }
    private val smsAntiPhishingManager: SmsAntiPhishingManager by smsManagerLazy

    override fun start() {
        smsAntiPhishingManager.start(this)
    }

    override fun stop() {
        smsAntiPhishingManager.stop()
    }

    override fun getMessages(): Observable<SmsMessage> = messages

    override fun onPhishingDetected(phishingInfo: PhishingInfo) {
        val message = phishingInfo.toSmsMessage()
        // The message's toString masks both fields, so this log line never shows the number or
        // URL.
        Timber.tag(TAG).i("new sms message: $message")
        messages.onNext(message)
    }

    /**
     * The detected URL is stored as the message text.
     */
    private fun PhishingInfo.toSmsMessage(): SmsMessage = SmsMessage(phoneNumber, url)
}
