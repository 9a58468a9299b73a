/*
 * A callable that does nothing, used as DelayedAction's default callback.
 */
package unnamed

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
