package unnamed

import com.dorrarex.whocalls.feature.contact.ListType
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData

/**
 * Name shown for a call in the call log: the user's note where it is shown (a blacklisted number,
 * or with virtual-number notes on, contact type 4 or 32), else the phone book name, else the cloud
 * name. Null when there is none, so the number is shown instead.
 */
object InterceptionStatusProvider {

    fun getStatus(data: RealPhoneNumberData, notesEnabled: Boolean): String? =
        userNote(data, notesEnabled)
            ?: data.phoneBookData?.name?.takeUnless { it.isBlank() }
            ?: data.ksnData?.name?.takeUnless { it.isBlank() }

    internal fun userNote(data: RealPhoneNumberData, notesEnabled: Boolean): String? {
        val comment = data.userProvidedData?.comment?.takeUnless { it.isBlank() } ?: return null
        val contactType = data.verdict?.contactType
        return when {
            data.userProvidedData.state == ListType.Black -> comment
            notesEnabled && (contactType == 4 || contactType == 32) -> comment
            else -> null
        }
    }
}
