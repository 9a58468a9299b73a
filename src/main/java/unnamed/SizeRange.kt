/*
 * Abstract base holding a minimum and a maximum size, with no check between them.
 */
package unnamed

abstract class SizeRange(
    val minSize: Int,
    val maxSize: Int
)
