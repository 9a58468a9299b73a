/*
 * Carries the caller information looked up for one E.164 number, with its result code and optional
 * cloud info, to the batch worker. Requests of this type can be merged so that several lookups are
 * saved together.
 */
package com.dorrarex.whocalls.impl.messages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.CloudInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveKsnCallerInfoRequest extends DbBatchWorkerRequestMessage
{
	public final static int ID = 5;

	@NonNull
	private final String mE164PhoneNumber;
	private final int mKsnResult;
	@Nullable
	private final CloudInfo mInfo;

	/**
	 * Stays null until the first merge, then lists this request first and each absorbed request
	 * after it in arrival order.
	 */
	@Nullable
	private ArrayList<SaveKsnCallerInfoRequest> mRequests;

	public SaveKsnCallerInfoRequest(@NonNull String e164PhoneNumber, @Nullable CloudInfo info, int ksnResult)
	{
		mE164PhoneNumber = e164PhoneNumber;
		mInfo = info;
		mKsnResult = ksnResult;
	}

	@NonNull
	public String getE164PhoneNumber()
	{
		return mE164PhoneNumber;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	@Nullable
	public CloudInfo getInfo()
	{
		return mInfo;
	}

	public int getKsnResult()
	{
		return mKsnResult;
	}

	public List<SaveKsnCallerInfoRequest> getRequests()
	{
		// With no merges this is an immutable list holding only this request, and after merging it
		// is the live list, which later merges still extend.
		return mRequests == null
			       ? Collections.singletonList(this)
			       : mRequests;
	}

	/* Collects requests of the same kind into this one to be saved as a batch */
	@Override
	public boolean tryAggregate(final RequestMessage message)
	{
		if (message instanceof SaveKsnCallerInfoRequest)
		{
			final SaveKsnCallerInfoRequest request = (SaveKsnCallerInfoRequest) message;

			// The list is created on first use with this request at index 0, and an absorbed
			// request adds only itself, not its own merged list.
			if (mRequests == null)
			{
				mRequests = new ArrayList<>();
				mRequests.add(this);
			}

			mRequests.add(request);

			return true;
		}

		return false;
	}
}
