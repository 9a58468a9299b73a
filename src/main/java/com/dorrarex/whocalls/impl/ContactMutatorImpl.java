/*
 * Collects local edits to one contact into a ContentValues keyed by contact column names and hands
 * them, with the contact, to DbWorker as a single save request. Each setter may run once per
 * mutator, since a second call for the same column throws IllegalStateException, and returns this
 * for chaining. Only the columns that were set are written.
 */
package com.dorrarex.whocalls.impl;

import android.content.ContentValues;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.ContactMutator;
import com.dorrarex.whocalls.impl.messages.SaveLocalContactRequest;

public final class ContactMutatorImpl implements ContactMutator
{
    @NonNull
    private final ContentValues mValues = new ContentValues();
    @NonNull
    private final Contact mContact;
    /**
     * Forwarded to DbWorker, which then reports the contact as spam or not spam after saving.
     */
    private boolean mReportBlackWhiteStateToKsn;

    ContactMutatorImpl(@NonNull Contact contact)
    {
        mContact = contact;
    }
    
    @Override
    public void saveAsync() 
    {
    	saveAsync(null);
    }

    @Override
    public void saveAsync(@Nullable SaveResultListener listener)
    {
    	// Queues the request and returns immediately; the listener, which may be null, is called
    	// from DbWorker after the write.
    	DbWorker.send(new SaveLocalContactRequest(mContact, mValues, mReportBlackWhiteStateToKsn, listener));
    }

    @NonNull
	@Override
	public ContactMutator setBlackOrWhiteState(@NonNull BlackWhiteState state, boolean reportBlackWhiteStateToKsn)
	{
	    String columnName = DbHelper.ContactColumns.InBlackOrWhiteList.name();
        if (mValues.containsKey(columnName))
        {
            throw new IllegalStateException("The method setBlackOrWhiteState called twice.");
        }
        // The enum ordinal is stored, so the order of BlackWhiteState constants is part of the
        // stored format.
        mValues.put(columnName, state.ordinal());
	    this.mReportBlackWhiteStateToKsn = reportBlackWhiteStateToKsn;
	    return this;
	}

	@NonNull
    @Override
    public ContactMutator setComment(@Nullable String comment)
    {
        String columnName = DbHelper.ContactColumns.LocalComment.name();
        if (mValues.containsKey(columnName))
        {
            throw new IllegalStateException("The method setComment called twice.");
        }
        // ContentValues keeps the key even for a null value, so setting null still counts as set
        // and clears the column on save.
        mValues.put(columnName, comment);
        return this;
    }

    @NonNull
    @Override
    public ContactMutator setName(@Nullable String name)
    {
        String columnName = DbHelper.ContactColumns.LocalName.name();
        if (mValues.containsKey(columnName))
        {
            throw new IllegalStateException("The method setName called twice.");
        }
        mValues.put(columnName, name);
		return this;
	}

	@NonNull
	@Override
	public ContactMutator setUserData(@Nullable String userData)
	{
        String columnName = DbHelper.ContactColumns.UserData.name();
        if (mValues.containsKey(columnName))
        {
            throw new IllegalStateException("The method setUserData called twice.");
        }
        mValues.put(columnName, userData);
		return this;
	}
}
