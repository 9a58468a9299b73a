package unnamed

/**
 * Holds a min and max size. Nothing here checks that minSize <= maxSize.
 */
sealed class SizeRange(
    val minSize: Int,
    val maxSize: Int
)
