/*
 * Tells each listener that activation succeeded by sending license event code 0 with null data;
 * the returned license itself is not passed on.
 */
package unnamed

import io.reactivex.functions.Consumer
import com.dorrarex.kashell.remote.ILicenseRemoteServiceCallback
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense

internal class ActivateOnSuccess(private val listeners: List<ILicenseRemoteServiceCallback>) : Consumer<WhoCallsLicense> {

    override fun accept(value: WhoCallsLicense) {
        for (listener in listeners) {
            listener.onLicenseEvent(0, null)
        }
    }
}
