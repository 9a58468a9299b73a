package unnamed

/**
 * The app version split into its four numbers, e.g. 1.2.3.45.
 */
data class VersionInfo(
    private val majorVersion: Int,
    private val minorVersion: Int,
    private val patchVersion: Int,
    private val buildVersion: Int
) : WhoCallsVersion2 {
    override fun getMajor() = majorVersion

    override fun getMinor() = minorVersion

    override fun getPatch() = patchVersion

    override fun getBuild() = buildVersion
}
