/*
 * Ends a call-log stream as empty when the cursor data has gone stale, and passes every other
 * error downstream unchanged.
 */
package unnamed

import android.database.StaleDataException
import com.dorrarex.whocalls.CallLogItem
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

internal object StaleDataHandler : Function<Throwable, Publisher<out CallLogItem>> {
    override fun apply(t: Throwable): Publisher<out CallLogItem> {
        return if (t is StaleDataException) {
            Flowable.empty()
        } else {
            Flowable.error(t)
        }
    }
}
