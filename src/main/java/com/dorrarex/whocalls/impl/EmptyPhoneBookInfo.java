/*
 * Null-object PhoneBookInfo whose two constants differ only in the PhoneBookInfoStatus they
 * report. Array getters return new zero-length arrays and getPhoneNumbers a new empty list, so
 * callers can iterate without null checks, while single-value getters such as name, photo URI and
 * the contact id strings return null and the timestamp is 0.
 */
package com.dorrarex.whocalls.impl;

import android.net.Uri;

import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;

import java.util.ArrayList;
import java.util.List;

public enum EmptyPhoneBookInfo implements PhoneBookInfo {
	NoData(PhoneBookInfoStatus.NoData),
	NotLoaded(PhoneBookInfoStatus.NotLoaded);

	private PhoneBookInfoStatus status;

	EmptyPhoneBookInfo(PhoneBookInfoStatus status) {
		this.status = status;
	}

	@Override
	public Address[] getAddresses() {
		return new Address[0];
	}

	@Override
	public String getContactIdString() {
		return null;
	}

	@Override
	public long[] getContactIds() {
		return new long[0];
	}

	@Override
	public String getContactIdsString() {
		return null;
	}

	@Override
	public String[] getE164PhoneNumbers() {
		return new String[0];
	}

	@Override
	public String[] getEmails() {
		return new String[0];
	}

	@Override
	public String[] getLocalFormattedPhoneNumbers() {
		return new String[0];
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public Uri getPhotoUri() {
		return null;
	}

	@Override
	public String[] getRawPhoneNumbers() {
		return new String[0];
	}

	@Override
	public long getTimestamp() {
		return 0;
	}

	@Override
	public PhoneBookInfoStatus getStatus() {
		return status;
	}

	@Override
	public List<PhoneNumber> getPhoneNumbers() {
		// A fresh mutable list on each call, so a caller that adds to it does not affect later
		// results.
		return new ArrayList<>();
	}
}
