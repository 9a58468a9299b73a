/*
 * Runs background maintenance through static methods. One forwards a KsnQ2 alarm to the SDK
 * scheduler when a scheduler exists. The other refreshes cached cloud info for all contacts,
 * updates categories and reloads the call filter, at most once per 24 hours. That refresh is
 * guarded by a shared lock taken without waiting, and its timestamp in settings is written only
 * after all three refresh calls return.
 */
package com.dorrarex.whocalls.internals;

import android.content.Context;

import com.dorrarex.components.statistics.ksnq2.KsnQualityScheduler;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.WhoCallsFactory;
import com.dorrarex.whocalls.WhoCallsSdkImpl;
import com.dorrarex.whocalls.impl.WhoCalls;
import com.dorrarex.whocalls.impl.settings.Settings;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class InternalOperationsManagerImpl
{
	public final static int KSN_UPDATE_PERIOD_IN_HOURS = 24;
	private final static String TAG = InternalOperationsManagerImpl.class.getSimpleName();
	/**
	 * This lock is shared by all callers of updateInternalCacheIfNeeded, and because it is taken
	 * with tryLock, a second caller returns at once instead of waiting.
	 */
	private static Lock sLock = new ReentrantLock();

	private InternalOperationsManagerImpl() {}

	public static void processKsnQ2Alarm(final Context context)
	{
		final WhoCallsSdkImpl sdk = WhoCallsSdkImpl.getInstance();
		final KsnQualityScheduler ksnQ2Scheduler = sdk.getKsnQ2Scheduler();
		if (ksnQ2Scheduler != null)
		{
			ksnQ2Scheduler.onAlarmReceived(context);
		}
	}

	public static void updateInternalCacheIfNeeded()
	{
		boolean locked = false;
		try
		{
			locked = sLock.tryLock();
			if (!locked)
			{
				return;
			}

			final WhoCalls impl = (WhoCalls) WhoCallsFactory.getInstance().getManagers();
			final long lastUpdateTimeMs = impl.getSettingsManager().getLong(Settings.LAST_CACHE_UPDATE_TIME, 0L);
			final long nowMs = System.currentTimeMillis();
			// The stored time defaults to 0, so the first run always proceeds. If the last update
			// was 10 hours ago, the difference is 36,000,000 ms, below the 86,400,000 ms limit, so
			// the method returns.
			final long tsDiffMs = System.currentTimeMillis() - lastUpdateTimeMs;
			if (tsDiffMs < TimeUnit.HOURS.toMillis(InternalOperationsManagerImpl.KSN_UPDATE_PERIOD_IN_HOURS))
			{
				return;
			}

			impl.getCloudInfoManager().getCloudInfoAsync(impl.getContactManager().getContacts(), CloudInfoRequestCase.CacheUpdate);
			CategoriesManagerInternal.getCategoriesManager().updateKsnCategories();
			impl.getCallFilterManager().reload();

			// The stored time is the moment read before refreshing, and it is saved only after the
			// three refresh calls have returned.
			impl.getSettingsManager().setLong(Settings.LAST_CACHE_UPDATE_TIME, nowMs);
		}
		catch (final IllegalStateException ignore)
		{
			//the update is skipped, the last update time stays unchanged
		}
		finally
		{
			// The lock is released only if tryLock succeeded, because unlocking a ReentrantLock
			// this thread does not hold throws IllegalMonitorStateException.
			if (locked)
			{
				sLock.unlock();
			}
		}
	}
}
