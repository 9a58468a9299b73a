/*
 * Holds one change of the given kind to a phone-number range, with an optional comment and user
 * data, for the single-request worker. The public constructor turns the two number strings into
 * longs at once, so a bad number fails while the request is being built rather than in the worker.
 */
package com.dorrarex.whocalls.impl.messages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.impl.BlackPoolRangeImpl;
import unnamed.ChangeKind;

public class SaveBlackPoolRangeRequest extends DbWorkerRequestMessage
{
	public final static int ID = 3;

	@NonNull
	private final ChangeKind mKind;
	/**
	 * Range ends are kept as numbers, so leading zeros are lost: for example, "00123" is stored as
	 * 123. The constructors never check that the lower end is no greater than the upper end.
	 */
	private final long mLongPhoneNumberFrom;
	private final long mLongPhoneNumberTo;
	@Nullable
	private final String mComment;
	@Nullable
	private final String mUserData;

	public SaveBlackPoolRangeRequest(@NonNull ChangeKind kind, @NonNull String phoneNumberFrom, @NonNull String phoneNumberTo
		, @Nullable String comment, @Nullable String userData)
	{
		// Long.parseLong throws NumberFormatException if the normalized text is empty, is not
		// decimal, or exceeds Long.MAX_VALUE, and in that case no request is created.
		this(kind, Long.parseLong(BlackPoolRangeImpl.normalizeDigits(phoneNumberFrom)),
			Long.parseLong(BlackPoolRangeImpl.normalizeDigits(phoneNumberTo)), comment, userData);
	}

	private SaveBlackPoolRangeRequest(@NonNull ChangeKind kind, long phoneNumberFrom, long phoneNumberTo
		, @Nullable String comment, @Nullable String userData)
	{
		mKind = kind;
		mLongPhoneNumberFrom = phoneNumberFrom;
		mLongPhoneNumberTo = phoneNumberTo;
		mComment = comment;
		mUserData = userData;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	public ChangeKind getKind()
	{
		return mKind;
	}

	public long getLongPhoneNumberFrom()
	{
		return mLongPhoneNumberFrom;
	}

	public long getLongPhoneNumberTo()
	{
		return mLongPhoneNumberTo;
	}

	@Nullable
	public String getComment()
	{
		return mComment;
	}

	@Nullable
	public String getUserData()
	{
		return mUserData;
	}

	private void throwIfArgIsNull(@NonNull final ChangeKind kind,
		@Nullable final Object arg, @NonNull final String argName)
	{
		if (arg == null)
		{
			throw new IllegalArgumentException("The " + argName +
				" parameter nan't be null in " + kind + " operation.");
		}
	}
}
