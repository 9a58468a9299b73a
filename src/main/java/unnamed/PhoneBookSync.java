/*
 * Mirrors phone-book contacts into the local contact store, keyed by E.164 number, where each
 * number row keeps the ids of the phone-book contacts that own it as a "|id1|id2|" string plus a
 * name and photo URI. execute runs inside one database transaction: contacts changed since the
 * cached timestamp are merged by syncContactNumbers, deleted contacts and vanished contacts of one
 * account type are stripped by syncContactId, and only then is the new timestamp stored and the
 * transaction committed. Every number touched is gathered into a shared list and invalidated in
 * callerStore afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.impl.DeletedContactsIterator;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.impl.SqlUtils;
import com.dorrarex.whocalls.managers.PhoneBookManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

public final class PhoneBookSync extends BaseSyncTask {
    public PhoneBookSync(Context context, ContactDao contactDao, @Nonnull PhoneBookManager
            phoneBookManager, @Nonnull PreferenceCache preferenceCache, @Nonnull
            CallLogSettings callLogSettings) {
        super(context, contactDao, phoneBookManager, preferenceCache, callLogSettings);
    }

    /**
     * Detects deletions among contacts of the account type named in the query by comparing against
     * the id list saved under "VendorContacts": ids still returned are dropped from the saved set
     * and recorded anew, and whatever remains was saved last run but is gone now. Example: saved
     * ids {1,2}, query returns 1 and 3; 2 is left over and passed to syncContactId, and the list
     * built from 1 and 3 is saved.
     */
    private void syncVendorContacts(List<String> changedNumbers) {
        PreferenceCache cache = this.contactsCache;
        Set<String> removedContactIds = parseIdSet(cache.getString("VendorContacts", ""));
        StringBuilder currentContactIds = new StringBuilder();
        Cursor cursor = null;

        try {
            cursor = this.context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"contact_id", "account_type"}, "account_type = ?", new String[]{"vnd.sec.contact.phone"}, (String)null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex("contact_id");

                while(cursor.moveToNext()) {
                    String contactId = cursor.getString(columnIndex);
                    removedContactIds.remove(contactId);
                    PhoneBookSyncer.appendContactId(currentContactIds, contactId);
                }
            }

            // Contacts stored last time but no longer present were deleted
            for (String contactId : removedContactIds) {
                this.syncContactId(contactId, changedNumbers);
            }

            // Saved only after the deletions are processed, so an exception in the query or in
            // syncContactId leaves the old list in place for the next run.
            cache.putString("VendorContacts", currentContactIds.toString());
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    /**
     * Splits on "|" and drops blank parts. Example: "|1|2|" splits into "", "1", "2", since Java
     * drops trailing empty parts, and yields {1,2}; an empty string yields an empty set.
     */
    private static Set<String> parseIdSet(String value) {
        String[] parts = value.split("\\|");
        Set<String> ids = new HashSet<>(parts.length);

        for (String part : parts) {
            if (!StringUtils.isBlank(part)) {
                ids.add(part);
            }
        }

        return ids;
    }

    /**
     * Brings the store in line with one contact's current numbers: it finds rows already tagged
     * with its id plus, when it has numbers, rows for those numbers not yet tagged, fixes each
     * row's id list, rebuilds its name and photo from every contact still listed, and afterwards
     * inserts a row for each of the contact's numbers.
     */
    private void syncContactNumbers(PhoneBookInfo phoneBookInfo, List<String> changedNumbers) {
        // The HashSet removes repeated numbers, so the placeholder count below equals the number
        // of values queryContacts binds.
        Set<String> numbers = new HashSet<>(Arrays.asList(phoneBookInfo.getE164PhoneNumbers()));
        String contactId = phoneBookInfo.getContactIdString();
        String[] columns = new String[]{ContactDao.ContactColumn.E164Number.name(), ContactDao.ContactColumn.PhoneBookContactIds.name()};
        // Contact ids are stored as "|id1|id2|"
        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder.append("(");
        selectionBuilder.append(ContactDao.ContactColumn.PhoneBookContactIds.name());
        // Delimiters on both sides make id 1 match only the token |1| and not |12|.
        selectionBuilder.append(" like '%|");
        selectionBuilder.append(contactId);
        selectionBuilder.append("|%')");
        String selection = selectionBuilder.toString();
        Cursor cursor = null;
        if (numbers.size() > 0) {
            StringBuilder extendedSelection = new StringBuilder();
            extendedSelection.append(selection);
            extendedSelection.append("or ((");
            extendedSelection.append(ContactDao.ContactColumn.PhoneBookContactIds.name());
            extendedSelection.append(" not like '%|");
            extendedSelection.append(contactId);
            extendedSelection.append("|%' or ");
            extendedSelection.append(ContactDao.ContactColumn.PhoneBookContactIds.name());
            extendedSelection.append(" is null) and ");
            extendedSelection.append(ContactDao.ContactColumn.E164Number.name());
            extendedSelection.append(" in (");
            extendedSelection.append(SqlUtils.placeholders(numbers.size()));
            extendedSelection.append("))");
            selection = extendedSelection.toString();
        }

        try {
            cursor = this.dataStore.queryContacts(columns, selection, numbers);
            while(cursor.moveToNext()) {
                String e164Number = cursor.getString(0);
                String contactIds = cursor.getString(1);
                // Chooses the case per row. Number no longer on this contact: its |id| token
                // collapses to |, so "|5|7|" without 7 becomes "|5|". Empty list: set to "|7|".
                // Present but untagged: the list already ends in |, so appending "7|" turns "|5|"
                // into "|5|7|". Already tagged: left as is.
                if (!numbers.contains(e164Number)) {
                    contactIds = contactIds.replace("|" + contactId + "|", "|");
                } else if (StringUtils.isEmpty(contactIds)) {
                    contactIds = "|" + contactId + "|";
                } else if (!contactIds.contains("|" + contactId + "|")) {
                    StringBuilder appendedIds = new StringBuilder();
                    appendedIds.append(contactIds);
                    appendedIds.append(contactId);
                    appendedIds.append("|");
                    contactIds = appendedIds.toString();
                }
                String[] contactIdParts = contactIds.split("\\|", 0);
                Iterator infos = this.phoneBookManager.getPhoneBookInfosByNumbers(contactIdParts);
                // Ids, name and photo start as null, so a row whose list collapses to "|" or empty
                // has them cleared; the id list is restored if anything remains, and name and
                // photo come from the remaining contacts, the last non-empty one found winning.
                ContentValues values = new ContentValues();
                values.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), (String)null);
                values.put(ContactDao.ContactColumn.PhoneBookPhotoUri.name(), (String)null);
                values.put(ContactDao.ContactColumn.PhoneBookName.name(), (String)null);
                if (!StringUtils.isEmpty(contactIds) && !contactIds.equals("|")) {
                    values.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), contactIds);
                }

                while(infos.hasNext()) {
                    PhoneBookInfo info = (PhoneBookInfo)infos.next();
                    if (StringUtils.isNotEmpty(info.getName())) {
                        values.put(ContactDao.ContactColumn.PhoneBookName.name(), info.getName());
                    }

                    if (info.getPhotoUri() != null) {
                        values.put(ContactDao.ContactColumn.PhoneBookPhotoUri.name(), info.getPhotoUri().toString());
                    }
                }

                this.dataStore.updateContactValues(e164Number, values);
                if (!changedNumbers.contains(e164Number)) {
                    changedNumbers.add(e164Number);
                }
            }

            // Runs for every number of the contact, including numbers whose rows were just updated
            // above; each row written carries this contact's id alone, its name, its photo URI if
            // non-empty, and the E.164 number also used as the raw number.
            for (String number : numbers) {
                ContentValues values = new ContentValues();
                String photoUri = null;
                if (phoneBookInfo.getPhotoUri() != null && StringUtils.isNotEmpty(phoneBookInfo.getPhotoUri().toString())) {
                    photoUri = phoneBookInfo.getPhotoUri().toString();
                }

                values.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), "|" + contactId + "|");
                values.put(ContactDao.ContactColumn.PhoneBookPhotoUri.name(), photoUri);
                values.put(ContactDao.ContactColumn.PhoneBookName.name(), phoneBookInfo.getName());
                values.put(ContactDao.ContactColumn.E164Number.name(), number);
                values.put(ContactDao.ContactColumn.RawNumber.name(), number);
                this.dataStore.insertContact(values);
                if (!changedNumbers.contains(number)) {
                    changedNumbers.add(number);
                }
            }
        } catch (Exception e) {
            // Rethrowing unchecked takes the exception out of execute's inner try before
            // commitTransaction, so the transaction is finished without a commit.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

    }

    /**
     * Removes one contact id from every row that lists it and recomputes the row's name and photo
     * from the contacts that remain. Example: "|7|" minus 7 becomes "|", so ids, name and photo
     * are all stored as null.
     */
    private void syncContactId(String contactId, List<String> changedNumbers) {
        StringBuilder selectionBuilder = new StringBuilder();
        selectionBuilder.append(ContactDao.ContactColumn.PhoneBookContactIds.name());
        selectionBuilder.append(" like '%|");
        selectionBuilder.append(contactId);
        selectionBuilder.append("|%'");
        String selection = selectionBuilder.toString();
        Cursor cursor = null;

        try {
            cursor = this.dataStore.queryPhoneBookIds(selection);

            while(cursor.moveToNext()) {
                String e164Number = cursor.getString(0);
                StringBuilder idToken = new StringBuilder();
                idToken.append("|");
                idToken.append(contactId);
                idToken.append("|");
                String contactIds = cursor.getString(1).replace(idToken.toString(), "|");
                Iterator infos = this.phoneBookManager.getPhoneBookInfosByNumbers(contactIds.split("\\|"));
                ContentValues values = new ContentValues();
                values.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), (String)null);
                values.put(ContactDao.ContactColumn.PhoneBookPhotoUri.name(), (String)null);
                values.put(ContactDao.ContactColumn.PhoneBookName.name(), (String)null);
                if (!StringUtils.isEmpty(contactIds) && !contactIds.equals("|")) {
                    values.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), contactIds);
                }

                while(infos.hasNext()) {
                    PhoneBookInfo info = (PhoneBookInfo)infos.next();
                    if (StringUtils.isNotEmpty(info.getName())) {
                        values.put(ContactDao.ContactColumn.PhoneBookName.name(), info.getName());
                    }

                    if (info.getPhotoUri() != null) {
                        values.put(ContactDao.ContactColumn.PhoneBookPhotoUri.name(), info.getPhotoUri().toString());
                    }
                }

                this.dataStore.updateContactValues(e164Number, values);
                changedNumbers.add(e164Number);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }

    @Override
    protected boolean execute() {
        int permission = this.context.checkCallingOrSelfPermission("android.permission.READ_CONTACTS");
        // Without contacts permission nothing is read: resetTimestamp is called and false
        // returned.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            this.resetTimestamp();
            return false;
        } else {
            List<String> changedNumbers = new ArrayList<>();

            try {
                this.database.startTransaction();

                try {
                    PreferenceCache cache = this.contactsCache;
                    long lastTimestamp = cache.getLastCachedPhoneBookEntryTimestamp();
                    // Taken before any change is read, so contacts altered while this run is
                    // reading stay newer than the stored timestamp and are picked up next run.
                    long syncStartTime = Calendar.getInstance().getTimeInMillis();
                    Iterator infos = this.phoneBookManager.getPhoneBookInfosFrom(lastTimestamp);

                    while(infos.hasNext()) {
                        PhoneBookInfo info = (PhoneBookInfo)infos.next();
                        this.syncContactNumbers(info, changedNumbers);
                    }

                    DeletedContactsIterator deletedContacts = new DeletedContactsIterator(this.context, lastTimestamp);

                    while(deletedContacts.hasNext()) {
                        this.syncContactId(deletedContacts.next().getContactId(), changedNumbers);
                    }

                    // Runs last; the new timestamp is written and the transaction committed only
                    // if every earlier step finished without an exception.
                    this.syncVendorContacts(changedNumbers);
                    cache.setLastCachedPhoneBookEntryTimestamp(syncStartTime);
                    this.database.commitTransaction();
                } finally {
                    // finishTransaction runs whether or not commit was reached; an exception from
                    // any step is then caught by the outer handler.
                    this.database.finishTransaction();
                }
            } catch (Exception e) {
            }

            // Runs after the transaction block whatever its outcome, for every number collected up
            // to that point.
            for (String number : changedNumbers) {
                this.callerStore.invalidate(PhoneBookInfo.class, number);
            }

            return true;
        }
    }
}
