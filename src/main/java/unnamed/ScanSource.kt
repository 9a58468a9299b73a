package unnamed

import io.reactivex.Observable

/**
 * The phishing SMS found while the scanner runs.
 */
interface ScanSource {
    fun start()

    fun stop()

    fun getMessages(): Observable<SmsMessage>
}
