/*
 * Serves Contact objects keyed by E.164 number through a concurrent cache: on a miss it loads the
 * database row, or else wraps cloud info from the phone numbers database in a temporary
 * ContactImpl. Entries leave the cache through refreshContact, which DbWorker calls after saving a
 * contact, and through clearCache; both can notify the registered listeners of the affected
 * numbers. Timed lookups are passed to the SDK core's contact manager. Phone book loading and
 * updating are queued on DbBatchWorker from a background task, and the last-call refresh walks the
 * call log in the background and queues saves on DbWorker.
 */
package com.dorrarex.whocalls.impl;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.CloudInfoRequestCase;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactListener;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.WhoCallsCore;
import com.dorrarex.whocalls.impl.messages.LoadPhoneBookInfoRequest;
import com.dorrarex.whocalls.impl.messages.UpdatePhoneBookInfoRequest;
import com.dorrarex.whocalls.managers.Cancelable;
import com.dorrarex.whocalls.managers.ContactCallback;
import com.dorrarex.whocalls.managers.ContactManager;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ContactManagerImpl implements ContactManager
{

    @NonNull
	private final DbHelper mDbHelper;
    @NonNull
    private final WhoCalls mWhoCalls;
    /**
     * Maps E.164 numbers to the shared Contact instance handed out to all callers until the entry
     * is removed.
     */
    @NonNull
    private final ConcurrentHashMap<String, Contact> mCache = new ConcurrentHashMap<>();

    /**
     * Copy-on-write lets notification loops run while listeners are added or removed on other
     * threads.
     */
    @NonNull
    private final CopyOnWriteArrayList<ContactListener> mListeners = new CopyOnWriteArrayList<>();

    ContactManagerImpl(@NonNull WhoCalls whoCalls)
    {
        mWhoCalls = whoCalls;
        mDbHelper = whoCalls.getDbHelper();
    }

    @Override
    public void addListener(@NonNull ContactListener listener)
    {
    	mListeners.add(listener);
    }

    public void clearCache(boolean sendNotifications)
    {
        // The keys are copied before clearing so the notifications below name exactly the numbers
        // that were cached.
        Enumeration<String> keys = Collections.enumeration(new HashSet<>(mCache.keySet()));
		mCache.clear();
        
        if (sendNotifications)
        {
        	while (keys.hasMoreElements())
        	{
        		notifyContactChanged(keys.nextElement());
        	}
        }
    }

    Collection<Contact> getCachedContacts()
    {
        // A live view backed by the map, not a copy.
        return mCache.values();
    }

    @NonNull
    @Override
    public Contact getContact(@Nullable String phoneNumber)
    {
		// Private numbers get the shared PrivateContact.Instance and are never cached.
		return Utils.isPrivate(phoneNumber) ? PrivateContact.Instance
				: getContactByE164Number(Utils.toE164PhoneNumber(phoneNumber),
						phoneNumber);
    }

	@NonNull
	@Override
	public Contact getContact(@NonNull PhoneNumber phoneNumber)
	{
		return getContactByE164Number(phoneNumber.getE164PhoneNumber(), phoneNumber.getRawPhoneNumber());
	}

	// Requests that wait for the cloud with a timeout are served by the SDK core's contact manager.
	@Override
	public Cancelable getContactAsync(PhoneNumber phoneNumber, CloudInfoRequestCase requestCase, long timeoutMillis, ContactCallback callback)
	{
		return WhoCallsCore.getInstance().getManager().getContactManager().getContactAsync(phoneNumber, requestCase, timeoutMillis, callback);
	}

	@Override
	public Cancelable getContactAsync(String phoneNumber, CloudInfoRequestCase requestCase, long timeoutMillis, ContactCallback callback)
	{
		return WhoCallsCore.getInstance().getManager().getContactManager().getContactAsync(phoneNumber, requestCase, timeoutMillis, callback);
	}

	@Override
	public Contact getContactSync(String phoneNumber, CloudInfoRequestCase requestCase, long timeoutMillis) throws TimeoutException
	{
		return WhoCallsCore.getInstance().getManager().getContactManager().getContactSync(phoneNumber, requestCase, timeoutMillis);
	}

	@NonNull
	public Contact getContactByE164Number(@NonNull String e164PhoneNumber,
			@Nullable String rawPhoneNumber)
	{
		Contact contact;
		// If two threads miss at once, both build a contact; putIfAbsent keeps the first one
		// stored and the other thread returns that one, so callers share one instance.
		if (null == (contact = mCache.get(e164PhoneNumber)))
		{
			// First try to load local contact from database.
			contact = mDbHelper.selectContactByE164Number(e164PhoneNumber);

			// If could not create local contact, then create a temporary
			// wrapper for cloud info.
			if (null == contact)
			{
				CloudInfo cloudInfo = mWhoCalls.getPhoneNumbersDatabase()
						.getCloudInfo(e164PhoneNumber);

				// With no raw number supplied, the E.164 string is used as the raw form too.
				contact = new ContactImpl(null == rawPhoneNumber ? e164PhoneNumber : rawPhoneNumber, e164PhoneNumber, cloudInfo);
			}

			final Contact prevContact = mCache.putIfAbsent(e164PhoneNumber, contact);
			if (null != prevContact)
			{
				contact = prevContact;
			}
		}

		return contact;
	}

    @NonNull
    @Override
    public CloseableIterator<Contact> getContacts()
    {
        return mDbHelper.selectContacts();
    }

    @NonNull
    @Override
    public CloseableIterator<Contact> getContacts(@NonNull Iterable<String> e164PhoneNumbers)
    {
		// Collecting into a set drops duplicate numbers before the database query.
		HashSet<String> numbers = new HashSet<>();
		for (String phoneNumber : e164PhoneNumbers)
		{
			numbers.add(phoneNumber);
		}

		return mDbHelper.selectContactsByE164Number(numbers);
	}

	@Override
	public void loadPhoneBookInfo()
	{
    	// Start loading on background.
		Utils.runAsync(new Runnable() {
			
			@Override
			public void run()
			{
				final DbBatchWorker dbBatchWorker = DbBatchWorker.getInstance();
				dbBatchWorker.sendMessage(new LoadPhoneBookInfoRequest());
			}
		});
	}

	private void notifyContactChanged(String e164PhoneNumber)
	{
		for (final ContactListener listener: mListeners)
		{
			listener.onContactChanged(e164PhoneNumber);
		}
	}

	private void refreshLastCallInfo()
	{
		// The stored time is a watermark: call log items older than it were handled by an earlier
		// run.
		final SettingsManager settingsManager = mWhoCalls.getSettingsManager();
		final long lastCachedLastCallTime     = settingsManager.getLastCachedLastCallTime();
		
		final CloseableIterator<CallLogItem> callLog = mWhoCalls.getCallLogManager().getAllCallLogs();
		final DbWorker dbWorker = DbWorker.getInstance();
		long maxCallTime = lastCachedLastCallTime;
		try
		{
			while (callLog.hasNext())
			{
				final CallLogItem item		        = callLog.next(); 
				final long        callTime          = item.getTime();

				// Items exactly at the watermark are looked at again; the callTime > lastCallTime
				// check below skips those already saved. Example: watermark 1000 and items 1500,
				// 1200, 900 handle 1500 and 1200, then stop at 900.
				if (callTime >= lastCachedLastCallTime)
				{
					final Contact     contact       = getContactByE164Number(item.getE164PhoneNumber(), item.getPhoneNumber());
					final long        lastCallTime  = contact.getLastCallTime();
					final ContentValues values = new ContentValues();
					
					// Only a call newer than the contact's stored last call is written, so older
					// entries never overwrite newer data.
					if (callTime > lastCallTime)
					{
						values.put(DbHelper.ContactColumns.LastCallTime.name(), callTime);
						values.put(DbHelper.ContactColumns.LastCallType.name(), item.getCallType().ordinal());
						// Queued on DbWorker; the cached contact is replaced later, when the
						// worker refreshes it.
						dbWorker.saveContact(contact, values);
						
						// Example: with the items above, both saved, the new watermark becomes
						// 1500.
						if (callTime > maxCallTime)
						{
							maxCallTime = callTime;
						}
					}
				}
				else
				{
					// All subsequent call items have old timestamps.
					break;
				}
			}
	
			// Reached only when the loop finishes without throwing, so a failed run leaves the old
			// watermark and repeats the work.
			settingsManager.setLastCachedLastCallTime(maxCallTime);
		}
		finally
		{
			// Closing in finally releases the call log iterator even when reading or saving
			// throws.
			callLog.close();
		}
	}

	@Override
	public void removeListener(@NonNull ContactListener listener)
	{
		mListeners.remove(listener);
	}

    void refreshContact(String e164PhoneNumber)
    {
        // Removed before notifying so listeners that call getContact reload the saved state
        // instead of getting the old cached object.
        unloadFromCache(e164PhoneNumber);
        notifyContactChanged(e164PhoneNumber);
    }

	@Override
	public void startRefreshLastCallInfo()
	{
		Utils.runAsync(new Runnable() {
			
			@Override
			public void run()
			{
				refreshLastCallInfo();
			}
		});
	}

	private void unloadFromCache(@NonNull String e164PhoneNumber)
	{
        mCache.remove(e164PhoneNumber);
	}

	@Override
	public void updatePhoneBookInfo()
	{
		Utils.runAsync(new Runnable() {
			
			@Override
			public void run()
			{
				final DbBatchWorker dbBatchWorker = DbBatchWorker.getInstance();
				dbBatchWorker.sendMessage(new UpdatePhoneBookInfoRequest());
			}
		});
	}
}
