package unnamed

import com.dorrarex.whocalls.CloseableIterator
import java.io.Closeable

/**
 * Iterable over an SDK result iterator, for Flowable.using; iterated once and then closed.
 */
class CloseableItems<T>(private val items: CloseableIterator<T>) : Iterable<T>, Closeable {

    override fun iterator(): Iterator<T> = items

    override fun close() {
        items.close()
    }
}
