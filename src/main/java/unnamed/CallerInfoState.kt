/*
 * Models the states of a caller lookup: loading, resolved info, error or idle. The spam flags come
 * only from the KSN verdict, and isLocalSpam plays no part in them.
 */
package unnamed

import android.net.Uri

sealed class CallerInfoState {

    val isSpam: Boolean
        get() = spamFlags.first

    val isNotSpam: Boolean
        get() = spamFlags.second

    // Both flags are false unless the KSN verdict for the caller is known
    private val spamFlags: Pair<Boolean, Boolean>
        get() {
            return when {
                // Example: an Info whose ksnInfo is KsnInfo.Info(isGlobalSpam = false) gives
                // isSpam false and isNotSpam true, while a KsnEmpty or Error verdict gives false
                // for both.
                this is Info && ksnInfo is KsnInfo.Info ->
                    Pair(ksnInfo.isGlobalSpam, !ksnInfo.isGlobalSpam)
                else -> Pair(false, false)
            }
        }

    data class Loading(val phoneNumber: String?) : CallerInfoState()

    data class Info(
        val e164FormattedNumber: String?,
        val name: String?,
        val comment: String?,
        val image: Pair<CheckVerdict, Uri>?,
        val phoneBookEntry: PhoneBookEntry?,
        val isUnknown: Boolean,
        val isLocalSpam: Boolean,
        val isSearchable: Boolean,
        val categories: List<NamedValue>?,
        val ksnInfo: KsnInfo?
    ) : CallerInfoState()

    data class Error(
        val phoneNumber: String?,
        val errorCode: Int?
    ) : CallerInfoState()

    object Idle : CallerInfoState()
}
