/*
 * Queries the Android DeletedContacts provider for contacts deleted after a given timestamp and
 * yields each row as a DeletedPhoneBookInfoImpl holding its contact id and deletion time. Below
 * API 18 (Jelly Bean MR2), without READ_CONTACTS, or when the query returns no cursor, the
 * iterator is empty from the start. It reads one row ahead: mCanMoveNext records whether the
 * cursor sits on an unread row, and the cursor is closed as soon as the last row has been
 * returned.
 */
package com.dorrarex.whocalls.impl;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import com.dorrarex.whocalls.CloseableIterator;

import java.util.NoSuchElementException;

/**
 * Iterates on cursor of deleted contacts.
 */
class DeletedPhoneBookCursorIterator implements CloseableIterator<DeletedPhoneBookInfoImpl>
{
    private Cursor mCursor;
    private int mContactIdIndex;
    private int mTimestampIndex;
    /**
     * True while the cursor is positioned on a row that next has not yet returned.
     */
    private boolean mCanMoveNext;


    public DeletedPhoneBookCursorIterator(Context context, long timestampLimit)
    {
        // The DeletedContacts table exists only from API 18, so older versions leave the cursor
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
        {
            if (Utils.checkPermission(Manifest.permission.READ_CONTACTS))
            {
                mCursor = context.getContentResolver().query(ContactsContract.DeletedContacts.CONTENT_URI,
                        new String[]{
                                ContactsContract.DeletedContacts.CONTACT_ID,
                                ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP
                        },
                        "contact_deleted_timestamp > ?",
                        new String[]{
                            timestampLimit + ""
                        }, null);
                if (mCursor != null)
                {
                    mContactIdIndex = mCursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_ID);
                    mTimestampIndex = mCursor.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP);
                    // Moves onto the first row so hasNext is correct before any next call.
                    mCanMoveNext = mCursor.moveToNext();
                }
            }
        }
    }


    @Override
    public void close()
    {
        // Repeat calls do nothing, since the cursor is set to null after closing.
        if (mCursor != null)
        {
            mCursor.close();
            mCursor = null;
            mCanMoveNext = false;
        }
    }


    @Override
    public boolean hasNext()
    {
        return mCanMoveNext;
    }


    @Override
    public DeletedPhoneBookInfoImpl next()
    {
        if (mCursor != null)
        {
            if (hasNext())
            {
                // Both columns are read before advancing, because moveToNext changes the row the
                // cursor returns.
                String contactId = mCursor.getString(mContactIdIndex);
                long timestamp = mCursor.getLong(mTimestampIndex);
                mCanMoveNext = mCursor.moveToNext();
                if ( !mCanMoveNext )
                {
                    // Closing after the last row frees the cursor even if the caller never calls
                    // close; a later next then throws IllegalStateException, not
                    // NoSuchElementException.
                    close();
                }

                return new DeletedPhoneBookInfoImpl(contactId, timestamp);
            }
            else
            {
                throw new NoSuchElementException();
            }
        }
        else
        {
            throw new IllegalStateException("The CloseableIterator<DeletedPhoneBookInfoImpl> is closed.");
        }
    }
}
