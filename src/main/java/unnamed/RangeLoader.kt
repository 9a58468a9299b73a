package unnamed

interface RangeLoader {

    /**
     * The RegionInfo of the range that holds the number, or null when no range holds it.
     */
    suspend fun getRuRegionInfo(code: Int, number: Int): RegionInfo?
}
