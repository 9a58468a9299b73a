/*
 * Rebuilds cached contact rows from the device phone book. Entries are grouped by normalized
 * number, and each number becomes a five-column row that is upserted inside one database
 * transaction. The preference cache then gets the newest entry timestamp, the vendor contact ids
 * and the current region code. Finally, cached caller data is cleared. execute returns false
 * without syncing when READ_CONTACTS is not granted.
 */
package unnamed;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.RawContacts;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.impl.CallLogSettings;
import com.dorrarex.whocalls.impl.CountryDetector;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.managers.PhoneBookManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;

import javax.annotation.Nonnull;

public final class PhoneBookSyncer extends BaseSyncTask {



  public PhoneBookSyncer(Context context, ContactDao dataStore, @Nonnull PhoneBookManager phoneBookManager, @Nonnull PreferenceCache cache, @Nonnull CallLogSettings settings) {
    super(context, dataStore, phoneBookManager, cache, settings);
  }

  /**
   * Puts '|' before each id except the first, and an empty id still adds the separator; "" then
   * "12", "", "34" gives "12||34".
   */
  static void appendContactId(StringBuilder out, String contactId) {
    if (out.length() != 0) {
      out.append('|');
    }
    if (!StringUtils.isEmpty(contactId)) {
      out.append(contactId);
    }
  }

  /**
   * The map value is either one PhoneBookInfo or a list of them sharing this number. The row is
   * filled in place, and the method returns the largest of the passed timestamp and each contact's
   * timestamp.
   */
  private long fillContactRow(HashMap<PhoneNumber, Object> byNumbers, long latestEntryTimestamp, PhoneNumber normalizedNumber, String[] row) {
    final Object value = byNumbers.get(normalizedNumber);
    // row: contact ids, photo uri, name, E.164 number, raw number
    Uri photoUri = null;
    String name = null;
    final IdList contactIds = new IdList();

    if (value instanceof PhoneBookInfo) {
      final PhoneBookInfo contact = (PhoneBookInfo) value;
      photoUri = contact.getPhotoUri() != null ? contact.getPhotoUri() : null;
      name = contact.getName() != null ? contact.getName() : null;
      if (contact.getTimestamp() > latestEntryTimestamp) {
        latestEntryTimestamp = contact.getTimestamp();
      }
      contactIds.addAll(contact.getContactIds());
    } else {
      //noinspection unchecked
      final ArrayList<PhoneBookInfo> list = (ArrayList<PhoneBookInfo>) value;
      // With several contacts, the last non-null photo and name win, while all of their contact
      // ids are merged.
      for (PhoneBookInfo contact : list) {
        photoUri = contact.getPhotoUri() != null ? contact.getPhotoUri() : photoUri;
        name = contact.getName() != null ? contact.getName() : name;
        if (contact.getTimestamp() > latestEntryTimestamp) {
          latestEntryTimestamp = contact.getTimestamp();
        }
        contactIds.addAll(contact.getContactIds());
      }
    }

    final String token = "|";
    // The joined ids get the token at both ends.
    row[0] = token + StringUtils.join(token, contactIds.toList()) + token;
    row[1] = photoUri != null ? photoUri.toString() : null;
    row[2] = name;
    row[3] = normalizedNumber.getE164PhoneNumber();
    row[4] = normalizedNumber.getRawPhoneNumber();
    return latestEntryTimestamp;
  }

  /**
   * Each contact is recorded under every one of its numbers. A value stays a single PhoneBookInfo
   * until a second contact shares the number, then becomes a list. The iterator is closed even if
   * reading fails.
   */
  private static HashMap<PhoneNumber, Object> groupByNumber(CloseableIterator<PhoneBookInfo> iterator) {
    final HashMap<PhoneNumber, Object> byNumbers = new HashMap<>(128);

    try {
      while (iterator.hasNext()) {
        final PhoneBookInfo contact = iterator.next();
        for (PhoneNumber number : contact.getPhoneNumbers()) {
          final Object value = byNumbers.get(number);
          if (value == null) {
            byNumbers.put(number, contact);
          } else if (value instanceof PhoneBookInfo) {
            final ArrayList<PhoneBookInfo> list = new ArrayList<>();
            list.add((PhoneBookInfo) value);
            list.add(contact);
            byNumbers.put(number, list);
          } else {
            //noinspection unchecked
            final ArrayList<PhoneBookInfo> list = (ArrayList<PhoneBookInfo>) value;
            list.add(contact);
          }
        }
      }
    } finally {
      iterator.close();
    }
    return byNumbers;
  }

  /**
   * Checks if the country code has been changed for a device
   *
   * @return true if country code has changed; otherwise false
   */
  private boolean isRegionChanged() {
    // The empty default makes the first detected country count as a change.
    final String oldRegionCode = contactsCache.getString("PhoneBookRegionCode", "");
    final String newRegionCode = CountryDetector.getCountryCode(context);
    // Both blank gives false and exactly one blank gives true; otherwise the codes are compared
    // case-sensitively, so "us" versus "US" counts as changed.
    if (StringUtils.isBlank(oldRegionCode) && StringUtils.isBlank(newRegionCode)) {
      return false;
    }
    if (!StringUtils.isBlank(oldRegionCode) && StringUtils.isBlank(newRegionCode)) {
      return true;
    }
    if (StringUtils.isBlank(oldRegionCode) && !StringUtils.isBlank(newRegionCode)) {
      return true;
    }
    return !oldRegionCode.equals(newRegionCode);
  }

  /**
   * Stores '|'-separated contact ids of raw contacts with the given account type under
   * VendorContacts; an exception before the store leaves that key unchanged.
   */
  private void storeVendorContacts() {
    final PreferenceCache cache = contactsCache;
    final StringBuilder vendorContactIds = new StringBuilder();
    Cursor c = null;
    try {
      c = context.getContentResolver().query(
          RawContacts.CONTENT_URI,
          new String[]{RawContacts.CONTACT_ID, RawContacts.ACCOUNT_TYPE},
          RawContacts.ACCOUNT_TYPE + " = ?",
          new String[]{"vnd.sec.contact.phone"},
          null);
      if (c != null) {
        final int columnIndex = c.getColumnIndex(RawContacts.CONTACT_ID);
        while (c.moveToNext()) {
          appendContactId(vendorContactIds, c.getString(columnIndex));
        }
      }
      cache.putString("VendorContacts", vendorContactIds.toString());
    } catch (Exception ignored) {
    } finally {
      if (c != null) {
        c.close();
      }
    }
  }

  @Override
  protected boolean execute() {
    // This runs before the permission check, so it happens even when the sync is refused.
    resetTimestamp();
    if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    System.currentTimeMillis();

    // Reads phone book entries starting from timestamp 0.
    final HashMap<PhoneNumber, Object> byNumbers = groupByNumber(phoneBookManager.getPhoneBookInfosFrom(0));

    final Queue<String[]> rows = new ArrayDeque<>(byNumbers.size());
    long latestEntryTimestamp = 0;

    // Builds one row per distinct number while threading through the newest contact timestamp.
    for (PhoneNumber normalizedNumber : byNumbers.keySet()) {
      final String[] row = new String[5];
      latestEntryTimestamp = fillContactRow(byNumbers, latestEntryTimestamp, normalizedNumber, row);
      rows.offer(row);
    }

    // finishTransaction in the finally block ends the transaction whether or not commit was
    // reached.
    database.startTransaction();
    try {
      String[] row;
      while ((row = rows.poll()) != null) {
        dataStore.upsertContact(row);
      }
      if (rows.isEmpty()) {
        ContentValues cv = new ContentValues();
        cv.put(ContactDao.ContactColumn.PhoneBookContactIds.name(), "");
        // Contacts whose PhoneBookContactIds column is NULL get an empty string.
        database.updateOrIgnore(WhoCallsDatabase.TableName.Contact, cv, ContactDao.ContactColumn.PhoneBookContactIds + " is NULL", null);

        // The cached timestamp only ever moves forward.
        if (latestEntryTimestamp > contactsCache.getLastCachedPhoneBookEntryTimestamp()) {
          contactsCache.setLastCachedPhoneBookEntryTimestamp(latestEntryTimestamp);
        }
      }
      database.commitTransaction();
      // These preference writes run after commit but before finishTransaction.
      storeVendorContacts();
      if (isRegionChanged()) {
        contactsCache.putString("PhoneBookRegionCode", CountryDetector.getCountryCode(context));
      }
    } finally {
      database.finishTransaction();
    }
    // Runs after the transaction ends, so cached caller data is cleared only once the rows are
    // written.
    callerStore.clear();
    for (PhoneNumber normalizedNumber : byNumbers.keySet()) {
      callerStore.remove(PhoneBookInfo.class, normalizedNumber.getE164PhoneNumber());
    }
    return true;
  }
}
