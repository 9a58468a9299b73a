/*
 * Closes the call-log item wrapper once its using-based stream ends or is cancelled.
 */
package unnamed

import io.reactivex.functions.Consumer
import com.dorrarex.whocalls.CallLogItem

internal object CloseItems : Consumer<CloseableItems<CallLogItem>> {

    override fun accept(items: CloseableItems<CallLogItem>) {
        items.close()
    }

}
