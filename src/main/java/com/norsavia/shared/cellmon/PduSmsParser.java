package com.norsavia.shared.cellmon;

import android.telephony.SmsMessage;

/**
 * Joins the bodies of all PDUs into one message. Not reset between calls, so use a new instance
 * per message.
 */
class PduSmsParser extends SmsMessageData
{
  public void parsePdus(Object[] pdus)
  {
    if (pdus != null && pdus.length > 0) {
      for (Object pdu : pdus) {
        SmsMessage msg = SmsMessage.createFromPdu((byte[])pdu);
        if (msg != null) {
          // body stays null until at least one PDU parses, which keeps an empty PDU array invalid.
          if (this.body == null) {
            this.body = "";
          }
          // A part whose body or address throws is skipped, not fatal.
          try {
            this.body += msg.getMessageBody(); } catch (Exception e) {
          }
          // The first PDU that yields an address sets the originator.
          if (this.originator == null)
            try {
              this.originator = msg.getOriginatingAddress(); } catch (Exception e) {
            }
        }
      }
    }
    this.valid = ((this.originator != null) && (this.body != null));
  }
}
