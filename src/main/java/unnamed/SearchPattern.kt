package unnamed

/**
 * Placeholder of a caller's avatar: a background colour, optionally an icon and a text.
 * Only colorRes is required; iconRes and text default to null.
 */
class SearchPattern @JvmOverloads constructor(
    val colorRes: Int,
    val iconRes: Int? = null,
    val text: CharSequence? = null,
)
