package unnamed

import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData

/**
 * Whether the contact card's caller was identified by the app (see CallSafetyChecker).
 */
object StatusChecker {

    fun check(data: RealPhoneNumberData, notesEnabled: Boolean): Boolean =
        CallSafetyChecker.isSafe(data, notesEnabled)
}
