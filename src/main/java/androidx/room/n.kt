package androidx.room

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element] holding the dispatcher that [CoroutinesRoom.Companion.execute]
 * uses in place of the database's own dispatchers.
 */
class n private constructor(
    private var a_4: kotlin.coroutines.ContinuationInterceptor? = null
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<n>
        get() = a

    /**
     * Null makes execute fall back to the database's own dispatchers.
     */
    fun c(): kotlin.coroutines.ContinuationInterceptor? = a_4

    /**
     * The companion is the lookup key that lets coroutineContext[n] find this element.
     */
    companion object a : CoroutineContext.Key<n>
}
