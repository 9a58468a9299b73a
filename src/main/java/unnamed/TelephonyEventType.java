/*
 * Enum of six constants naming call and SMS event types, without fields or methods.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public enum TelephonyEventType {
    CallLogChanged,
    CallArrived,
    InboxSMS,
    SentSMS,
    SMSBroadcastReceiver,
    SecureSMSManager
}
