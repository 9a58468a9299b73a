/*
 * Reads the contacts that Android's DeletedContacts provider reports as deleted after a given time
 * and hands them out one at a time as DeletedContact objects. The cursor is kept one row ahead, so
 * hasNext only returns a stored flag. The cursor is closed as soon as the last row is read.
 * Without API 18 or READ_CONTACTS no cursor is opened, so hasNext stays false.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import com.dorrarex.whocalls.CloseableIterator;

import java.util.NoSuchElementException;

public class DeletedContactsIterator implements CloseableIterator<DeletedContact> {
    private int col_contactId;
    private int col_timestamp;
    private Cursor cursor;
    private boolean hasNext;

    public DeletedContactsIterator(Context context, long timestamp) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 18 && context.checkCallingOrSelfPermission("android.permission.READ_CONTACTS") == 0) {
            // The comparison is strictly greater-than, so a contact deleted exactly at timestamp
            // is skipped.
            this.cursor = context.getContentResolver().query(ContactsContract.DeletedContacts.CONTENT_URI, new String[]{"contact_id", "contact_deleted_timestamp"}, "contact_deleted_timestamp > ?", new String[]{"" + timestamp}, null);
            if (this.cursor != null) {
                this.col_contactId = this.cursor.getColumnIndex("contact_id");
                this.col_timestamp = this.cursor.getColumnIndex("contact_deleted_timestamp");
                this.hasNext = this.cursor.moveToNext();
            }
        }
    }

    @Override
    public DeletedContact next() {
        boolean isOpen = this.cursor != null;
        if (isOpen) {
            if (hasNext()) {
                String contactId = this.cursor.getString(this.col_contactId);
                long timestamp = this.cursor.getLong(this.col_timestamp);
                this.hasNext = this.cursor.moveToNext();
                if (!this.hasNext) {
                    close();
                }
                return new DeletedContact(contactId, timestamp);
            }
            throw new NoSuchElementException();
        }
        // Reached once the cursor is closed, including right after the last row was returned; an
        // open cursor with no rows throws NoSuchElementException instead.
        throw new IllegalStateException("The CloseableIterator<DeletedPhoneBookInfoImpl> is closed.");
    }

    @Override
    public void close() {
        if (this.cursor != null) {
            this.cursor.close();
            this.cursor = null;
            this.hasNext = false;
        }
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
