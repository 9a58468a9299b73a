package unnamed

/**
 * Texts of the SMS anti-phishing popup: title, the sender line(s) and the description.
 */
data class PopupText(val title: String, val senderName: String, val description: String)
