/*
 * Holds one phone-book entry: its name, photo, last-update timestamp, contact id strings and an
 * unmodifiable list of phone numbers, and loads addresses and emails from the Android contacts
 * provider on request. The numbers are either handed in by PhoneBookInfoCursorIterator or, through
 * the public constructor, read via PhoneBookManagerImpl.getPhoneNumbers for every id in the
 * pipe-separated id string. Id parsing is lazy and cached in contactIds. Addresses and emails are
 * queried afresh on each call, one query per contact id, with results joined in id order.
 */
package com.dorrarex.whocalls.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.dorrarex.components.io.IOUtils;
import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.Address;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("TryFinallyCanBeTryWithResources")
public final class PhoneBookInfoImpl implements PhoneBookInfo {

    private final Context context;

    private final String contactIdString;
    private final String contactIdsString;
    private final String name;
    private final Uri photoUri;
    private final long timestamp;
    private final List<PhoneNumber> phoneNumbers;

    /**
     * Parsed form of contactIdsString, null until the first getContactIds call fills it; it is
     * only ever handed out as a clone.
     */
    private long[] contactIds;

    /**
     * Shared zero-length results reused for every empty case.
     */
    private static final long[] EMPTY_IDS = new long[0];
    private static final String[] EMPTY_STRINGS = new String[0];

    PhoneBookInfoImpl(Context context, String contactIdString, String contactIdsString, String name, Uri photoUri, long timestamp, List<PhoneNumber> phoneNumbers) {
        this.context = context;
        this.contactIdString = contactIdString;
        this.contactIdsString = contactIdsString;
        this.contactIds = null;
        this.name = name;
        this.photoUri = photoUri;
        this.timestamp = timestamp;
        // unmodifiableList is a view, not a copy, so later changes to the passed list show through
        // getPhoneNumbers.
        this.phoneNumbers = Collections.unmodifiableList(phoneNumbers);
    }

    public PhoneBookInfoImpl(Context context, String contactIdString, String contactIdsString, String name, Uri photoUri, long timestamp, PhoneBookManagerImpl phoneBookManager) {
        this.context = context;
        this.contactIdString = contactIdString;
        this.contactIdsString = contactIdsString;
        this.contactIds = null;
        this.name = name;
        this.photoUri = photoUri;
        this.timestamp = timestamp;

        CloseableIterator<PhoneNumber> pni = null;
        try {
            // Relies on contactIdsString having been assigned above, since getContactIds parses
            // it; the ids are matched against the contact id column of the phone table, so every
            // number of every listed contact is collected.
            pni = phoneBookManager.getPhoneNumbers(toStringArray(getContactIds()));
            List<PhoneNumber> phoneNumbers = new ArrayList<>();
            while (pni.hasNext()) {
                phoneNumbers.add(pni.next());
            }
            this.phoneNumbers = Collections.unmodifiableList(phoneNumbers);
        } finally {
            // The iterator holds provider cursors, so it is closed whether or not reading
            // completed.
            IOUtils.closeQuietly(pni);
        }
    }

    private Address[] loadAddresses(long id) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    StructuredPostal.CONTENT_URI, null,
                    "contact_id = ?",
                    new String[]{ "" + id },
                    null);
            // The content resolver may return null instead of a cursor; that is treated as no
            // addresses.
            if (cursor == null) {
                return new Address[0];
            }
            int postcodeColumn = cursor.getColumnIndex(StructuredPostal.POSTCODE);
            int countryColumn = cursor.getColumnIndex(StructuredPostal.COUNTRY);
            int regionColumn = cursor.getColumnIndex(StructuredPostal.REGION);
            int cityColumn = cursor.getColumnIndex(StructuredPostal.CITY);
            int streetColumn = cursor.getColumnIndex(StructuredPostal.STREET);
            // Sized to the row count; each row becomes one AddressImpl built from postcode,
            // country, region, city and street in that order.
            List<Address> addresses = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                addresses.add(new AddressImpl(
                        cursor.getString(postcodeColumn),
                        cursor.getString(countryColumn),
                        cursor.getString(regionColumn),
                        cursor.getString(cityColumn),
                        cursor.getString(streetColumn)));
            }
            return addresses.toArray(new Address[addresses.size()]);
        } finally {
            // Closed in finally so an exception while reading rows does not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public Address[] getAddresses() {
        long[] ids = getContactIds();
        // A single id skips the intermediate list; several ids run one query each and join the
        // results, so ids 12 and 34 with one and two addresses give three addresses, those of 12
        // first.
        switch (ids.length) {
            case 0:
                return new Address[0];
            case 1:
                return loadAddresses(ids[0]);
            default:
                ArrayList<Address> addresses = new ArrayList<>(ids.length);
                for (long id : ids) {
                    addresses.addAll(Arrays.asList(loadAddresses(id)));
                }
                return addresses.toArray(new Address[addresses.size()]);
        }
    }

    @Override
    public String getContactIdString() {
        return this.contactIdString;
    }

    @Override
    public long[] getContactIds() {
        if (this.contactIds != null) {
            // Returns a copy so callers cannot alter the cached array.
            return this.contactIds.clone();
        }
        // When StringUtils.isEmpty accepts the id string, the shared empty array is cached, so
        // this branch runs only once.
        if (StringUtils.isEmpty(this.contactIdsString)) {
            return (contactIds = EMPTY_IDS).clone();
        }

        // Strips one leading and one trailing pipe so the split yields no empty first entry:
        // "|12|34|" becomes "12|34" and then ids 12 and 34.
        String validContactIdsString = this.contactIdsString
                .replaceFirst("^\\|", "")
                .replaceFirst("\\|$", "");

        return (contactIds = parseContactIds(validContactIdsString)).clone();
    }

    private static long[] parseContactIds(String contactIdsString) {
        if (contactIdsString == null || contactIdsString.isEmpty()) {
            return EMPTY_IDS;
        } else {
            // An entry that StringUtils.isNumeric rejects leaves 0 in its slot, so "12|ab|34"
            // gives 12, 0, 34 and the array length always equals the number of split parts.
            String[] idStrings = contactIdsString.split("\\|");
            long[] ids = new long[idStrings.length];
            for (int i = 0; i < idStrings.length; i++) {
                if (StringUtils.isNumeric(idStrings[i])) {
                    ids[i] = Long.parseLong(idStrings[i]);
                }
            }
            return ids;
        }
    }

    /**
     * Turns ids back into decimal strings for use as query selection arguments.
     */
    private static String[] toStringArray(long[] ids) {
        String[] result = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = String.valueOf(ids[i]);
        }
        return result;
    }

    @Override
    public String getContactIdsString() {
        return this.contactIdsString;
    }

    @Override
    public String[] getE164PhoneNumbers() {
        // The E.164, raw and locally formatted arrays are built index by index from the same list,
        // so entry i of each describes the same number.
        int resultLength = phoneNumbers.size();

        String[] result = new String[resultLength];

        for (int i = 0; i < resultLength; i++) {
            result[i] = phoneNumbers.get(i).getE164PhoneNumber();
        }

        return result;
    }

    private String[] queryColumn(Uri uri, String idField, long id, String column) {
        String[] projection = null;
        String condition = idField + " = ?";
        // The id is bound as an argument rather than spliced into the selection; a null projection
        // asks for all columns.
        String[] selectionArgs = {"" + id};

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, condition, selectionArgs, null);
            if (cursor == null) {
                return EMPTY_STRINGS;
            }

            int columnIndex = cursor.getColumnIndex(column);
            List<String> columnValues = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                columnValues.add(cursor.getString(columnIndex));
            }

            return columnValues.toArray(new String[columnValues.size()]);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private String[] loadEmails(long id) {
        // Email addresses are read from the DATA1 column of email rows, looked up by contact id.
        return queryColumn(Email.CONTENT_URI, Email.CONTACT_ID, id, Email.DATA1);
    }

    @Override
    public String[] getEmails() {
        long[] ids = getContactIds();
        // Same per-id pattern as getAddresses: one query per id, results joined in id order.
        switch (ids.length) {
            case 0:
                return EMPTY_STRINGS;
            case 1:
                return loadEmails(ids[0]);
            default:
                ArrayList<String> emails = new ArrayList<>(ids.length);
                for (long id : ids) {
                    emails.addAll(Arrays.asList(loadEmails(id)));
                }
                return emails.toArray(new String[emails.size()]);
        }
    }

    @Override
    public String[] getLocalFormattedPhoneNumbers() {
        int resultLength = phoneNumbers.size();

        String[] result = new String[resultLength];

        for (int i = 0; i < resultLength; i++) {
            // Uses the national format of each number, in the same order as getPhoneNumbers.
            result[i] = PhoneNumberFormat.National.formatNumber(phoneNumbers.get(i));
        }

        return result;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public List<PhoneNumber> getPhoneNumbers() {
        // The list is already unmodifiable, so it is returned without copying.
        return this.phoneNumbers;
    }

    @Override
    public Uri getPhotoUri() {
        return this.photoUri;
    }

    @Override
    public String[] getRawPhoneNumbers() {
        int resultLength = phoneNumbers.size();

        String[] result = new String[resultLength];

        for (int i = 0; i < resultLength; i++) {
            result[i] = phoneNumbers.get(i).getRawPhoneNumber();
        }

        return result;
    }

    @Override
    public PhoneBookInfoStatus getStatus() {
        // Both constructors produce a fully built entry, so every instance reports Loaded.
        return PhoneBookInfoStatus.Loaded;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
