/*
 * Blocks and unblocks phone numbers through the Android contacts provider by setting a contact's
 * SEND_TO_VOICEMAIL flag. Blocking a number that matches existing contacts flags them. A number
 * with no contact instead gets a new raw contact under the app's own account type and name, placed
 * in a group for that account that is created on first use. Unblocking deletes contacts of that
 * account and clears the flag on the rest, and unblockAllNumbers does this in bulk through
 * ProviderOperationHelper. The public methods swallow provider exceptions, so the caller gets no
 * signal of failure.
 */
package com.dorrarex.whocalls.impl.contactblocking;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.dorrarex.components.utils.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ContactStorageProvider {
    private final static String TAG = ContactStorageProvider.class.getSimpleName();
    // users Blacklist group corresponding account type and account name values
    private final static String ACCOUNT_TYPE = "'local'";
    /**
     * The quotes are part of the constant. It is stored and bound with them in inserts and "=?"
     * selections.
     */
    private final static String ACCOUNT_NAME = "'com.dorrarex.whocalls.sdk'";
    // project colum for ContactsContract.Groups.CONTENT_URI
    private final static String[] PROJECTION_GROUPS_MEMBERSHIP = new String[] {
            ContactsContract.Groups._ID};
    // project colum for ContactsContract.PhoneLookup.CONTENT_FILTER_URI
    private final static String[] PROJECTION_PHONES_LOOKUP_URI = new String[] {
            ContactsContract.Contacts.LOOKUP_KEY};
    /**
     * Title given to the group when setContactBlocked has to create it; the group is later found
     * by account type and name, never by this title.
     */
    private final String mGroupName = "blocked group";
    // project colum for ContactsContract.Data.CONTENT_URI
    private final static String[] PROJECTION_CONTACTS_CONTRACT_JUST_ID = new String[] {
            ContactsContract.Data._ID};
    private final ContentResolver mContentResolver;

    public ContactStorageProvider(ContentResolver contentResolver) {
        mContentResolver = contentResolver;
    }

    /**
     * Closes a cursor or other resource and tolerates null; it reports false only on IOException,
     * and no caller here reads that result.
     */
    private static boolean close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
            return true;
        }
        catch (IOException e) {
            return false;
        }
    }

    /**
     * Inserts a new raw contact and its data rows in one batch. The raw contact insert must stay
     * at index 0 of ops, because each later insert takes its raw contact id from result 0 by back
     * reference. A null name, number or group id skips the matching row, and any exception from
     * the batch is swallowed, so the caller cannot tell whether the contact was created.
     */
    private static void createNewContact(ContentResolver contentResolver, String name, String mobileNumber, String homeNumber, boolean sendToVoicemail, Long groupRowId) {

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        // build up subsequent insert operations by the builder
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, ACCOUNT_NAME);
         // The voicemail flag is set on the raw contact row itself, so a contact created here is
         // blocked as soon as the batch applies.
         if (sendToVoicemail) {
            builder.withValue(ContactsContract.CommonDataKinds.Phone.SEND_TO_VOICEMAIL, 1);
        }
        ops.add(builder.build());

        // insert user name into db
        if (name != null) {
            ContentProviderOperation.Builder builder1 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
            ops.add(builder1.build());
        }

        // insert users mobile number into db
        if (mobileNumber != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobileNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }

        // insert user home phone number into db
        if (homeNumber != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, homeNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                    .build());
        }

        // insert user to the sdk account group
        if (groupRowId != null) {
            // Group membership row that links the new raw contact to the given group _ID; it is
            // skipped when no group id is available.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupRowId)
                    .build());
        }

        try {
            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);
        }
        catch (Exception e) {
        }
    }

    /**
     * Removes every raw contact stored under the app's account type and name. The
     * CALLER_IS_SYNCADAPTER parameter asks the provider to remove the rows outright rather than
     * only mark them deleted. The bound values are the same constants used on insert, so they
     * match those rows exactly.
     */
    private void deleteSdkContacts() {
        final Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build();
        try {
            // delete raw contacts of the sdk account
            mContentResolver.delete(
                    rawContactUri,
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " =?  AND " +
                            ContactsContract.RawContacts.ACCOUNT_NAME + " =?",
                    new String[] {ACCOUNT_TYPE, ACCOUNT_NAME});
        }
        catch (Exception e) {
        }
    }

    /**
     * Collects the lookup key of each contact whose SEND_TO_VOICEMAIL flag is 1, in any account. A
     * null cursor gives an empty list, and a query error gives an empty or partial list rather
     * than an exception.
     */
    private List<String> getBlockedLookups() {
        final List<String> ids = new ArrayList<>();
        final String PROJECTION_BLOCKED_LOOKUPS[] = {ContactsContract.Contacts.LOOKUP_KEY};
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    PROJECTION_BLOCKED_LOOKUPS,
                    ContactsContract.Contacts.SEND_TO_VOICEMAIL + "=" + 1,
                    null,
                    null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String lookup = cursor.getString(0);
                    ids.add(lookup);
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            close(cursor);
        }

        return ids;
    }

    /**
     * Returns the _ID of the first group owned by the app's account that is not marked deleted, or
     * null when there is none or the query fails. A null cursor makes moveToFirst throw, and the
     * catch turns that into a null result as well.
     */
    private static Long getSdkGroupId(ContentResolver contentResolver) {
        Cursor cursor = null;
        Long groupRowId = null;
        try {

            // look up the group of the sdk account
            cursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, PROJECTION_GROUPS_MEMBERSHIP,
                    ContactsContract.Groups.ACCOUNT_TYPE + "=? AND " +
                            ContactsContract.Groups.ACCOUNT_NAME + "=? AND " +
                            ContactsContract.Groups.DELETED + "=" + 0 + " ",
                    new String[] {ACCOUNT_TYPE, ACCOUNT_NAME}, null);

           // If it has already exists - get GROUP_ID on cursor
            if (cursor.moveToFirst()) {
                groupRowId = cursor.getLong(0);
            }
        }
        catch (Exception e) {
        }
        finally {
            close(cursor);
        }

        return groupRowId;
    }

    /**
     * Reports whether any data row with the given lookup key belongs to a raw contact of the app's
     * account; the contactId argument is matched against LOOKUP_KEY. It has no catch block, so a
     * query exception reaches setContactUnblocked, whose catch then ends the whole unblock loop.
     */
    private boolean isSdkContact(ContentResolver contentResolver, String contactId) {
        Cursor cursor = null;
        try {

            cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
                    PROJECTION_CONTACTS_CONTRACT_JUST_ID,
                    ContactsContract.Contacts.LOOKUP_KEY + "=? AND " +
                            ContactsContract.RawContacts.ACCOUNT_NAME + "=? AND " +
                            ContactsContract.RawContacts.ACCOUNT_TYPE + "=? ",
                    new String[] {contactId, ACCOUNT_NAME, ACCOUNT_TYPE},
                    null);
            if (cursor != null && cursor.moveToFirst())
                return true;
        }
        finally {
            close(cursor);
        }

        return false;
    }

    /**
     * Blocks a number: contacts whose phone matches it are flagged for voicemail, and if none
     * match, a new flagged contact is created. Blank input returns at once, and any other failure
     * is swallowed.
     */
    public void setContactBlocked(String contactNumber) {
        if (StringUtils.isBlank(contactNumber))
            return;
        Cursor cursor = null;
        try {
            final Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(contactNumber));

            cursor = mContentResolver.query(lookupUri, PROJECTION_PHONES_LOOKUP_URI, null, null, null);
            if (cursor == null)
                return;

            // The first moveToNext both tests for a match and positions the cursor on the first
            // row, which the do-while handles before it advances; with no rows, the else branch
            // runs instead. For example, a number saved on two contacts yields two rows, and both
            // get SEND_TO_VOICEMAIL set to 1.
            if (cursor.moveToNext()) {
                do {
                    final String contactLookupUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                    // Rows with a null lookup key are skipped instead of being turned into a
                    // contact URI.
                    if (contactLookupUri != null) {
                        final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactLookupUri);
                        final ContentValues values = new ContentValues();
                        values.put(ContactsContract.CommonDataKinds.Phone.SEND_TO_VOICEMAIL, 1);
                        mContentResolver.update(contactUri, values, null, null);
                    }
                } while (cursor.moveToNext());
            }
            else {
                // no existing contact - create a blocked one in the sdk group
                Long rowGroupId = getSdkGroupId(mContentResolver);
                // The group is created on first use, and its new _ID is parsed from the last path
                // segment of the URI that insert returns. If insert returns null or the segment is
                // not numeric, the exception ends the method through the catch and no contact is
                // created.
                if (rowGroupId == null) {
                    final ContentValues values = new ContentValues();
                    values.put(ContactsContract.Groups.ACCOUNT_TYPE, ACCOUNT_TYPE);
                    values.put(ContactsContract.Groups.ACCOUNT_NAME, ACCOUNT_NAME);
                    values.put(ContactsContract.Groups.TITLE, mGroupName);
                    final Uri result = mContentResolver.insert(ContactsContract.Groups.CONTENT_URI, values);
                    String lastPathSegment = result.getLastPathSegment();
                    rowGroupId = Long.valueOf(lastPathSegment);
                }

                // The number serves as both the display name and the mobile number; no home number
                // is stored, and the contact starts out blocked and in the group.
                createNewContact(mContentResolver, contactNumber, contactNumber, null, true, rowGroupId);
            }
        }
        catch (Exception e) {
        }
        finally {
            close(cursor);
        }
    }

    /**
     * Unblocks a number by visiting each contact that matches it: contacts of the app's account
     * are deleted, and every other contact stays but has its voicemail flag set to 0. Blank input
     * returns at once, and failures are swallowed.
     */
    public void setContactUnblocked(String contactNumber) {
        if (StringUtils.isBlank(contactNumber))
            return;

        Cursor cursor = null;
        try {
            final Uri lookupUri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(contactNumber));
            cursor = mContentResolver.query(lookupUri, PROJECTION_PHONES_LOOKUP_URI, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final String contactLookup = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY));
                    final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactLookup);

                    // Deleting through the contact lookup URI targets the aggregate contact rather
                    // than a single raw contact.
                    if (isSdkContact(mContentResolver,contactLookup)) {
                        mContentResolver.delete(contactUri,null,null);
                    }
                    else {
                        // update contact values
                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.CommonDataKinds.Phone.SEND_TO_VOICEMAIL, 0);
                        mContentResolver.update(contactUri, values, null, null);
                    }
                }
            }
        }
        catch (Exception e) {
        }
        finally {
            close(cursor);
        }
    }

    /**
     * Clears every block at once. deleteSdkContacts runs first, so the flag query that follows no
     * longer sees the contacts it removed. The remaining flags are then reset to 0 and the
     * account's group is deleted, all queued on one ProviderOperationHelper and applied in chunks.
     */
    public void unblockAllNumbers() {
        deleteSdkContacts();

        List<String> blockedIds = getBlockedLookups();

        ProviderOperationHelper helper = new ProviderOperationHelper();
        for(String contactLookup : blockedIds) {
            final Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactLookup);
            helper.add(ContentProviderOperation.newUpdate(uri)
                        .withValue(ContactsContract.CommonDataKinds.Phone.SEND_TO_VOICEMAIL, 0)
                        .build());

        }

        // The group delete also passes CALLER_IS_SYNCADAPTER so the row is removed rather than
        // only marked deleted, and it is queued last, after every flag reset.
        final Uri groupUri = ContactsContract.Groups.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                .build();
        helper.add(
                ContentProviderOperation.newDelete(groupUri)
                        .withSelection(ContactsContract.Groups.ACCOUNT_TYPE + "=? AND " +
                                ContactsContract.RawContacts.ACCOUNT_NAME + "=? ",
                                new String[] {ACCOUNT_TYPE, ACCOUNT_NAME})
                        .build());

        // Chunks are applied one after another, so an exception here can leave earlier chunks
        // applied and later ones not; the exception is swallowed like the others.
        try {
            helper.applyBatch(ContactsContract.AUTHORITY, mContentResolver);
        }
        catch (Exception e) {
        }
    }
}
