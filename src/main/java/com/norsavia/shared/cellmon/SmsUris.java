package com.norsavia.shared.cellmon;

import android.content.ContentResolver;
import android.net.Uri;

public final class SmsUris {
	  public static final Uri SMS_URI;
	  public static final Uri SMS_URI_ALT;

	  static {
	    SMS_URI = Uri.parse("content://sms");
	    SMS_URI_ALT = Uri.parse("content://sms");
	  }

	  /**
	   * Deletes one SMS row by id. Returns the number of rows deleted, or 0 if the provider
	   * throws.
	   */
	  public static int deleteSms(ContentResolver resolver, long id) {
	    int rows = 0;
	    String uriStr = "content://sms/" + id;
	    try {
	      rows = resolver.delete(Uri.parse(uriStr), null, null);
	    } catch (Exception ex) {
	    }
	    return rows;
	  }
	}
