package unnamed

import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData
import com.dorrarex.whocalls.feature.contact.isUsingKsnName

/**
 * True when the caller was identified by the app rather than by the phone book: the shown name
 * comes from the cloud or from the user's note.
 */
object CallSafetyChecker {

    fun isSafe(data: RealPhoneNumberData, notesEnabled: Boolean): Boolean =
        isUsingKsnName(data) ||
            (data.phoneBookData?.name.isNullOrBlank() && InterceptionStatusProvider.userNote(data, notesEnabled) != null)
}
