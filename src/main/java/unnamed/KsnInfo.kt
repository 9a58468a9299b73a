/*
 * Result of a KSN lookup: no data, an error code or a spam verdict.
 */
package unnamed

sealed class KsnInfo {

    object KsnEmpty : KsnInfo()

    data class Error(val errorCode: Int) : KsnInfo()

    data class Info(val isGlobalSpam: Boolean) : KsnInfo()
}
