package com.norsavia.shared.cellmon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

/**
 * Runs every filter on incoming text and data SMS. Below API 19 the broadcast is aborted when any
 * filter blocks the message.
 */
public class SMSReceiver extends BroadcastReceiver {

	private final List<SmsFilter> filters;

	public SMSReceiver() {
		SmsFilterFactory filterFactory = new SmsFilterFactory();
		filters = filterFactory.createFilters();
	}

	@Override
	public void onReceive(Context context, Intent intent) {		
		final String actionName = intent.getAction();
		// The same receiver may be registered with both filters below, so the action is checked
		// here.
		if (!("android.provider.Telephony.SMS_RECEIVED".equals(actionName)
				|| "android.intent.action.DATA_SMS_RECEIVED".equals(actionName) || "android.provider.Telephony.GSM_SMS_RECEIVED"
					.equals(actionName))) {
			return;
		}

		boolean isBlocked = false;
		if ("android.intent.action.DATA_SMS_RECEIVED".equals(actionName)) {

			DataSmsMessage message = new DataSmsMessage(intent);
			if (!message.isValid()) {
				return;
			}

			// There is no break, so every filter sees the message even after one has blocked it.
			for (SmsFilter filter : filters) {
				if (filter.onDataSms(context, message.getOriginator(),
						message.getBody(), message.getUserData())) {
					isBlocked = true;
				}
			}

		} else {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return;
			}
			
			// A null or empty pdus array leaves the parser invalid, and the message is dropped.
			Object[] messagePDUs = (Object[]) bundle.get("pdus");
			
			PduSmsParser parser = new PduSmsParser();
			parser.parsePdus(messagePDUs);
			if (!parser.isValid()) {
				return;
			}

			for (SmsFilter filter : filters) {
				if (filter.onSms(context, parser.getOriginator(),
						parser.getBody(), 0)) {
					isBlocked = true;
				}
			}
		}

		// From API 19 the platform does not let SMS_RECEIVED be aborted, so the call is skipped
		// there.
		if (isBlocked && Build.VERSION.SDK_INT < 19) {
			abortBroadcast();
		}
	}
	
    public static IntentFilter createSmsFilter()
    {
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.addAction("android.provider.Telephony.GSM_SMS_RECEIVED");
        // Integer.MAX_VALUE, the highest priority, so this receiver runs before lower-priority
        // ordered receivers.
        smsFilter.setPriority(2147483647);
        return smsFilter;
    }
    
    /**
     * Data SMS must be registered separately because they need an sms scheme and a localhost
     * authority.
     */
    public static IntentFilter createDataSmsFilter(int port)
    {
        IntentFilter dataSmsFilter = new IntentFilter("android.intent.action.DATA_SMS_RECEIVED");
        dataSmsFilter.addDataScheme("sms");
        // A port of zero or less passes a null port, which matches data SMS sent to any port.
        dataSmsFilter.addDataAuthority("localhost", port > 0 ? String.valueOf(port) : null);
        dataSmsFilter.setPriority(2147483647);
        return dataSmsFilter;
    }
    
    public void reset() {
        
    }
}
