/*
 * Singleton that turns queued request messages into database writes, dispatching each one in
 * onMessage by its numeric id. init must run first: it stores the WhoCalls and DbHelper references
 * used by every handler and starts the worker. Saving a local contact writes the row, evicts the
 * cached contact and notifies listeners through the contact manager, optionally reports the new
 * black or white state to the cloud info manager, then calls the save listener. Black pool
 * requests add, update or remove a range row and tell the black pool manager; setting requests
 * wake threads waiting on the message.
 */
package com.dorrarex.whocalls.impl;

import android.content.ContentValues;
import android.support.annotation.NonNull;

import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.impl.messages.DbWorkerRequestMessage;
import com.dorrarex.whocalls.impl.messages.SaveBlackPoolRangeRequest;
import com.dorrarex.whocalls.impl.messages.SaveCategoriesRequest;
import com.dorrarex.whocalls.impl.messages.SaveLocalContactRequest;
import com.dorrarex.whocalls.impl.messages.SaveSettingRequest;

public final class DbWorker extends Worker<DbWorkerRequestMessage>
{
    @SuppressWarnings("unused")
	private static final String TAG = DbHelper.class.getSimpleName();

    /**
     * Created eagerly; every caller of getInstance and send uses this one worker.
     */
    @NonNull
    private static final DbWorker INSTANCE = new DbWorker();
    
    private WhoCalls mWhoCalls;
    private DbHelper mDbHelper;

    static DbWorker getInstance()
    {
        return INSTANCE;
    }

    private DbWorker()
    {
        
    }
    
    public static void send(DbWorkerRequestMessage message)
    {
    	getInstance().sendMessage(message);
    }

	/**
	 * Synchronized so concurrent init calls do not interleave setting the fields and starting.
	 */
	public synchronized void init(@NonNull WhoCalls whoCalls)
    {
        mWhoCalls = whoCalls;
    	mDbHelper = whoCalls.getDbHelper();
    	start();
    }

    @Override
    protected void onMessage(DbWorkerRequestMessage message)
    {
        // The id must match the message's class, since each case casts to it; unknown ids are
        // ignored.
        switch (message.getId())
        {
        case 0: // save local contact
            saveLocalContact((SaveLocalContactRequest) message);
            break;
            
        case 1: // save setting
            processSettingRequest((SaveSettingRequest) message);
            break;
            
        case 2: // save categories
            processCategories((SaveCategoriesRequest) message);
            break;

        case 3: // save black pool range
        	saveBlackPoolRangeRequest((SaveBlackPoolRangeRequest) message);
        	break;

        default:
            break;
        }
    }

    private void processCategories(SaveCategoriesRequest request)
    {
        mDbHelper.updateCategories(request.getCategories());
    }

    private void processSettingRequest(SaveSettingRequest message)
    {
        String key = message.getKey();
        String value = message.getValue();
        
        ContentValues valueUpdate = new ContentValues();
        valueUpdate.put(DbHelper.SettingsColumns.Value.name(), value);
        
        mDbHelper.insertOrUpdateSetting(DbHelper.WhoCallsSdkTables.Settings.name(), DbHelper.SettingsColumns.Key.name(), key, valueUpdate);
        
        // notifyAll needs the message's monitor, so it runs inside a block synchronized on the
        // same object any waiting thread uses.
        synchronized (message)
        {
            message.notifyAll();
        }
    }

    private static void refreshContact(String e164PhoneNumber)
    {
        final ContactManagerImpl contactManager = Utils.getContactManager();
        contactManager.refreshContact(e164PhoneNumber);
    }

    private void saveBlackPoolRangeRequest(SaveBlackPoolRangeRequest request)
    {
        final BlackPoolManagerImpl blackPoolManager = (BlackPoolManagerImpl) mWhoCalls.getBlackPoolManager();
    	ContentValues              newValues        = new ContentValues();
    	// Built from the request so the manager's notification carries the range that was written
    	// or removed.
    	final BlackPoolRangeImpl   blackPoolRange   = new BlackPoolRangeImpl(WhoCalls.getApplication(),
    	    request.getLongPhoneNumberFrom(),
    	    request.getLongPhoneNumberTo(),
    	    request.getComment(),
    	    request.getUserData());
    	
    	switch (request.getKind())
    	{
		case Add:
	    	newValues.put(DbHelper.BlackPoolColumns.PhoneNumberFrom.name(), request.getLongPhoneNumberFrom());
	    	newValues.put(DbHelper.BlackPoolColumns.PhoneNumberTo.name(), request.getLongPhoneNumberTo());
	    	newValues.put(DbHelper.BlackPoolColumns.Comment.name(), request.getComment());
	    	newValues.put(DbHelper.BlackPoolColumns.UserData.name(), request.getUserData());
	    	mDbHelper.insert         (DbHelper.WhoCallsSdkTables.BlackPool, newValues);
	    	blackPoolManager.notifyRangeAdded  (blackPoolRange);
			break;

		case Update:
	    	newValues.put(DbHelper.BlackPoolColumns.PhoneNumberFrom.name(), request.getLongPhoneNumberFrom());
	    	newValues.put(DbHelper.BlackPoolColumns.PhoneNumberTo.name(), request.getLongPhoneNumberTo());
	    	newValues.put(DbHelper.BlackPoolColumns.Comment.name(), request.getComment());
	    	newValues.put(DbHelper.BlackPoolColumns.UserData.name(), request.getUserData());
			// The where arguments come from the same bounds written into the row, so an Update
			// matches a row with equal bounds and rewrites its comment and user data.
			mDbHelper.update         (DbHelper.WhoCallsSdkTables.BlackPool, newValues, BLACK_POOL_RANGE_WHERE_CLAUSE, makeBlackPoolRangeWhereArgs(request));
	    	blackPoolManager.notifyRangeUpdated(blackPoolRange);
			break;

		case Remove:
			mDbHelper.delete         (DbHelper.WhoCallsSdkTables.BlackPool, BLACK_POOL_RANGE_WHERE_CLAUSE, makeBlackPoolRangeWhereArgs(request));
	    	blackPoolManager.notifyRangeRemoved(blackPoolRange);
			break;

		default:
			break;
    	}
    }
    
    /**
     * Matches a range row by both bounds; the two placeholders are filled by
     * makeBlackPoolRangeWhereArgs in the same order.
     */
    private static final String BLACK_POOL_RANGE_WHERE_CLAUSE =
        DbHelper.BlackPoolColumns.PhoneNumberFrom + " = ? AND " +
        DbHelper.BlackPoolColumns.PhoneNumberTo   + " = ? "; 
    
    @NonNull
    private String [] makeBlackPoolRangeWhereArgs(SaveBlackPoolRangeRequest request)
    {
        // Bounds are passed as decimal strings, the form SQLite where arguments take.
        return new String [] {
                String.valueOf(request.getLongPhoneNumberFrom()),
                String.valueOf(request.getLongPhoneNumberTo())};
    }

	private void saveLocalContact(SaveLocalContactRequest request)
	{
	    // Cast to ContactImpl to read mId, which is 0 for temporary contacts.
	    final ContactImpl oldContact = (ContactImpl) request.getOldContact();
	    final ContentValues values = request.getValues();
	    final String e164PhoneNumber = oldContact.getE164PhoneNumber();
	    
	    // The number is added to the caller's values so an inserted row carries its E.164 number.
	    values.put(DbHelper.ContactColumns.E164Number.name(), e164PhoneNumber);
	    
	    final int affectedRows = mDbHelper.insertOrUpdateContact(oldContact.mId, values);
	    if (affectedRows <= 0)
	    {
	    }

	    // The cache is cleared before reporting, so getContact below reloads the contact with the
	    // state just saved.
	    refreshContact(e164PhoneNumber);

	    if (request.isReportBlackWhiteStateToKsn())
	    {
    		Contact contact = mWhoCalls.getContactManager().getContact(e164PhoneNumber);
    		if (contact.getUserProvidedInfo().isLocallyBlack())
    		{
    			mWhoCalls.getCloudInfoManager().reportSpam(contact);
    		}
    		else
    		{
    			mWhoCalls.getCloudInfoManager().reportNotSpam(contact);
    		}
	    }

	    if (request.getListener() != null)
	    {
	        // Success means at least one row was affected.
	        request.getListener().onSaveResult(affectedRows > 0);
	    }
	}
	
	public void saveContact(Contact oldContact, ContentValues values) 
	{
    	// Saves without reporting to the cloud and without a result listener.
    	sendMessage(new SaveLocalContactRequest(oldContact, values, false));
	}
}
