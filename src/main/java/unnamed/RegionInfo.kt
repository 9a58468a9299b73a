package unnamed

/**
 * A numbering range of a Russian area code: its first and last number, the operator and the
 * region it belongs to.
 */
data class RegionInfo(
    val rangeStart: Int,
    val rangeEnd: Int,
    val operatorName: String?,
    val regionName: String
)
