package unnamed

/**
 * Only start is required; end and text default to null.
 */
class SearchPattern(
    val start: Int,
    val end: Int? = null,
    val text: CharSequence? = null,
)
