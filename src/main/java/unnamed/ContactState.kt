package unnamed

/**
 * One contact-info result: the scan record and the call image made from it.
 */
data class ContactState(val scanRecord: ScanRecord, val callImage: CallImage)
