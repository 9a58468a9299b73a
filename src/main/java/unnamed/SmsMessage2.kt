/*
 * Holds an SMS sender and text, masking both when logged.
 */
package unnamed

data class SmsMessage(val phoneNumber: String?, val text: String?) {
    override fun toString(): String =
        "SmsMessage(phoneNumber='***', text='***')"
}
