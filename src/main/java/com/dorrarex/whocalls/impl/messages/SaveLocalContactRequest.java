/*
 * Describes one contact save for the single-request worker: the contact as it was before, the new
 * column values as ContentValues, the reportBlackWhiteStateToKsn flag, and a listener that may be
 * null. The worker reads these through getters, and none of the values is checked or changed here.
 */
package com.dorrarex.whocalls.impl.messages;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactMutator;

public class SaveLocalContactRequest extends DbWorkerRequestMessage
{
	public final static int ID = 0;

	@NonNull
	private final Contact mOldContact;
	/**
	 * The ContentValues object is stored by reference, so any change the caller makes to it after
	 * construction is visible through getValues.
	 */
	@NonNull
	private final ContentValues mValues;
	private final boolean mReportBlackWhiteStateToKsn;
	@Nullable
	private final ContactMutator.SaveResultListener mListener;

	public SaveLocalContactRequest(@NonNull Contact contact, @NonNull ContentValues contentValues, boolean reportBlackWhiteStateToKsn)
	{
		// This shorthand passes a null listener, so getListener returns null for requests built
		// this way.
		this(contact, contentValues, reportBlackWhiteStateToKsn, null);
	}

	public SaveLocalContactRequest(@NonNull Contact contact, @NonNull ContentValues contentValues, boolean reportBlackWhiteStateToKsn,
			@Nullable ContactMutator.SaveResultListener listener)
	{
		mOldContact = contact;
		mValues = contentValues;
		mReportBlackWhiteStateToKsn = reportBlackWhiteStateToKsn;
		mListener = listener;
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

	@Nullable
	public ContactMutator.SaveResultListener getListener()
	{
		return mListener;
	}
}
