package com.dorrarex.whocalls.impl.messages;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.Contact;

/**
 * Not batched: each message carries exactly one contact and the values to store for it.
 */
public class SaveLocalContactRequest extends DbWorkerRequestMessage
{
	public final static int ID = 0;

	@NonNull
	private final Contact mOldContact;
	@NonNull
	private final ContentValues mValues;
	/**
	 * When true, the worker is also asked to report the black or white state.
	 */
	private final boolean mReportBlackWhiteStateToKsn;

	public SaveLocalContactRequest(@NonNull Contact contact, @NonNull ContentValues contentValues, boolean reportBlackWhiteStateToKsn)
	{
		mOldContact = contact;
		mValues = contentValues;
		mReportBlackWhiteStateToKsn = reportBlackWhiteStateToKsn;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	@NonNull
	public Contact getOldContact()
	{
		return mOldContact;
	}

	@NonNull
	public ContentValues getValues()
	{
		return mValues;
	}

	public boolean isReportBlackWhiteStateToKsn()
	{
		return mReportBlackWhiteStateToKsn;
	}
}
