/*
 * Signals each listener that license deletion finished, using event code 0 with null data.
 */
package unnamed

import io.reactivex.functions.Action
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback

internal class DeleteOnComplete(private val listeners: List<ILicenseRemoteServiceCallback>) : Action {

    override fun run() {
        for (listener in listeners) {
            listener.onLicenseEvent(0, null)
        }
    }
}
