/*
 * Immutable snapshot of a number's contact type, load state and two nullable lookup results.
 */
package unnamed

internal data class PopupInfoModel(
    val contactType: Int,
    val e164Number: String?,
    val isLoaded: Boolean,
    val hasInfo: Boolean,
    val callFilterRequestResult: LookupStatus?,
    val offlineBasesResponseStatus: NumberStatus?
)
