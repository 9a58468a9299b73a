/*
 * Coroutine dispatcher that runs blocks on one ThreadPoolScheduler built at construction from the
 * pool sizes, keep-alive time and name. Both dispatch paths try the scheduler first. When it
 * throws RejectedExecutionException, they hand the work to j0 instead. The executor property
 * exposes that same scheduler.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.j0

open class CoroutineDispatcherAdapter(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : ExecutorCoroutineDispatcher() {
    /**
     * Built during construction from the primary constructor's properties, which are already
     * assigned when this initializer runs.
     */
    private var scheduler =
        createScheduler()

    /**
     * Fills missing arguments from DispatcherDefaults and always takes the keep-alive time from
     * there, so callers of this form cannot set it.
     */
    constructor(
        corePoolSize: Int = DispatcherDefaults.corePoolSize,
        maxPoolSize: Int = DispatcherDefaults.maxPoolSize,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, DispatcherDefaults.idleWorkerKeepAliveNs, schedulerName)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            scheduler.dispatch(block)
        } catch (e: RejectedExecutionException) {
            // The scheduler refused the task; hand it to the fallback executor
            j0.dispatch(context, block)
        }
    }

    /**
     * Returns the scheduler itself, so work submitted through this Executor bypasses the rejection
     * fallback in dispatch.
     */
    override val executor: Executor
        get() = scheduler

    private fun createScheduler(): ThreadPoolScheduler {
        return ThreadPoolScheduler(
            corePoolSize,
            maxPoolSize,
            idleWorkerKeepAliveNs,
            schedulerName
        )
    }

    /**
     * Passes the task context and tail flag straight to the scheduler. On rejection, createTask
     * wraps the block with that context before it goes to j0.g0.
     */
    fun dispatchWithContext(block: Runnable, context: SchedulerTask, tailDispatch: Boolean) {
        try {
            scheduler.dispatch(block, context, tailDispatch)
        } catch (e: RejectedExecutionException) {
            j0.g0(scheduler.createTask(block, context))
        }
    }
}
