package unnamed

import com.dorrarex.whocalls.CallLogItem

/**
 * Disposer for Flowable.using; it closes the items when the stream terminates or is cancelled.
 */
internal object CloseItems : ActivationConsumer<CloseableItems<CallLogItem>> {

    override fun accept(items: CloseableItems<CallLogItem>) {
        items.close()
    }

}
