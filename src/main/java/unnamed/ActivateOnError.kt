/*
 * Reports a failed activation to every listener as license event code 1 with null data, whatever
 * the error was.
 */
package unnamed

import io.reactivex.functions.Consumer
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback

internal class ActivateOnError(private val listeners: List<ILicenseRemoteServiceCallback>) : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        for (listener in listeners) {
            listener.onLicenseEvent(1, null)
        }
    }
}
