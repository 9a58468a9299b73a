/*
 * Carries one call-filter result code and an optional statistic to the batch worker. A request
 * waiting in the queue can absorb later requests of the same type, and getRequests then hands the
 * whole group over to be saved at once.
 */
package com.dorrarex.whocalls.impl.messages;

import android.support.annotation.Nullable;

import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveCallFilterStatisticRequest extends DbBatchWorkerRequestMessage
{
	public final static int ID = 6;

	private final int mResult;
	private final CallFilterStatistic mCallFilterStatistic;

	/**
	 * Stays null until the first merge, then holds this request first and each absorbed request
	 * after it in arrival order.
	 */
	private ArrayList<SaveCallFilterStatisticRequest> mRequests;

	public SaveCallFilterStatisticRequest(int result, @Nullable CallFilterStatistic callFilterStatistic)
	{
		mResult = result;
		mCallFilterStatistic = callFilterStatistic;
	}

	public CallFilterStatistic getCallFilterStatistic()
	{
		return mCallFilterStatistic;
	}

	@Override
	public int getId()
	{
		return ID;
	}

	public List<SaveCallFilterStatisticRequest> getRequests()
	{
		// An unmerged request gives back itself as an immutable one-element list, while a merged
		// one gives back its live list.
		return mRequests == null
			       ? Collections.singletonList(this)
			       : mRequests;
	}

	public int getResultCode()
	{
		return mResult;
	}

	/* Collects requests of the same kind into this one to be saved as a batch */
	@Override
	public boolean tryAggregate(final RequestMessage message)
	{
		if (message instanceof SaveCallFilterStatisticRequest)
		{
			final SaveCallFilterStatisticRequest request = (SaveCallFilterStatisticRequest) message;

			// The list is created on first use and this request is put first, so merging B and
			// then C yields [this, B, C]; only B itself is added, not any requests B had already
			// absorbed.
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
