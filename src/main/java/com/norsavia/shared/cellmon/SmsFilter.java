package com.norsavia.shared.cellmon;

import android.content.Context;

/**
 * Filters return true to block a message. One true from any filter blocks it.
 */
public interface SmsFilter {
    boolean onDataSms(Context context, String originator, String body, byte[] userData);
    
    boolean onSms(Context context, String originator, String body, int flags);
}
