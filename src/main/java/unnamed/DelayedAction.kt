/*
 * Adds a delay, 0 by default, and a callback, no-op by default, to a size range.
 */
package unnamed

class DelayedAction(
    maxSize: Int,
    base: Int,
    delay: Int = 0,
    action: () -> Unit = NoOpAction
) : SizeRange(maxSize, base) {

    val delay = delay
    val onAction = action
}
