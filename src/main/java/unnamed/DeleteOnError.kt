/*
 * Sends event code 1 with null data to every listener when license deletion fails; the error
 * itself is dropped.
 */
package unnamed

import io.reactivex.functions.Consumer
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback

internal class DeleteOnError(private val listeners: List<ILicenseRemoteServiceCallback>) : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        for (listener in listeners) {
            listener.onLicenseEvent(1, null)
        }
    }
}
