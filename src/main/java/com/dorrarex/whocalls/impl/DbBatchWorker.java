/*
 * Keeps the phone-book columns of the local Contact table (contact id list, name, photo URI),
 * along with cloud caller data and call-filter results, in step with the device contacts and with
 * save requests, all on one singleton worker. Requests are queued through send, and onMessage
 * routes each one by id to a full reload, an incremental update or a batch save, each run inside a
 * database transaction. A row's contact ids are kept as a pipe-delimited string such as "|3|7|",
 * which the update paths edit as text and then resolve again through the phone-book manager to
 * choose a name and photo. A timestamp in SettingsManager marks how far the cache is current: zero
 * means nothing is cached, and the incremental path reads only contacts changed after it. A stored
 * id list for one raw-contact account type lets later updates find contacts that have left that
 * account.
 */
package com.dorrarex.whocalls.impl;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.CloudInfo;
import com.dorrarex.whocalls.Contact;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneBookInfoStatus;
import com.dorrarex.whocalls.callfilterstatistics.CallFilterStatistic;
import com.dorrarex.whocalls.collections.LongHashSet;
import com.dorrarex.whocalls.impl.DbHelper.CallFilterServiceColumns;
import com.dorrarex.whocalls.impl.DbHelper.ContactColumns;
import com.dorrarex.whocalls.impl.DbHelper.WhoCallsSdkTables;
import com.dorrarex.whocalls.impl.callfilterstatistic.CallFilterStatisticImpl;
import com.dorrarex.whocalls.impl.messages.DbBatchWorkerRequestMessage;
import com.dorrarex.whocalls.impl.messages.SaveCallFilterStatisticRequest;
import com.dorrarex.whocalls.impl.messages.SaveKsnCallerInfoRequest;
import com.norsavia.securestorage.database.SQLiteDatabase;
import com.norsavia.securestorage.database.SQLiteStatement;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;

public final class DbBatchWorker extends Worker<DbBatchWorkerRequestMessage> {

    private static final String TAG = DbHelper.class.getSimpleName();

    /**
     * Written into PhoneBookContactIds for rows that are still NULL after a full load, so that no
     * row is left with NULL ids once loading finishes.
     */
    private static final String PHONE_BOOK_INFO_NOT_AVAILABLE = "";

    /**
     * Created eagerly and shared by every caller; init must run before any message is handled,
     * because every handler reads mWhoCalls or mDbHelper, which stay null until then.
     */
    @NonNull
    private static final DbBatchWorker INSTANCE = new DbBatchWorker();

    /**
     * Both fields are set only in init and are read by every handler on the worker.
     */
    private WhoCalls mWhoCalls;
    private DbHelper mDbHelper;

    private DbBatchWorker() {
    }

    static DbBatchWorker getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the WhoCalls instance and its DbHelper before calling start, so that the handlers
     * find both fields set when messages begin to arrive.
     */
    public synchronized void init(@NonNull WhoCalls whoCalls) {
        mWhoCalls = whoCalls;
        mDbHelper = whoCalls.getDbHelper();

        start();
    }

    /**
     * Queues a request on the singleton; onMessage receives it later, not on the caller's thread.
     */
    public static void send(DbBatchWorkerRequestMessage msg) {
        getInstance().sendMessage(msg);
    }


    @Override
    protected void onMessage(DbBatchWorkerRequestMessage _message) {
        // Each id selects one request kind, and the casts rely on the message class matching its
        // id; any other id is ignored without effect.
        switch (_message.getId()) {
            case 5:
                processKsnCallerInfoRequest((SaveKsnCallerInfoRequest) _message);
                break;
            case 6:
                processCallFilterStatisticRequest((SaveCallFilterStatisticRequest) _message);
                break;
            case 4:
                loadPhoneBookInfo();
                break;
            case 7:
                updatePhoneBookInfo();
                break;
        }
    }

    /**
     * Without contacts permission the cached phone-book data is purged instead of updated. With
     * permission, one transaction in fast mode adds or changes rows for contacts edited since the
     * stored timestamp, removes ids of deleted contacts, handles contacts gone from the tracked
     * account type, and then advances the timestamp. Any exception is caught before
     * setTransactionSuccessful is reached, so the transaction ends without being marked
     * successful. Only after the transaction closes are the collected numbers refreshed in the
     * contact manager.
     */
    private void updatePhoneBookInfo() {
        Context context = Utils.getApplicationContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            purgePhoneBookInfo();
        } else {
            List<String> changedContacts = new ArrayList<>();

            mDbHelper.fastModeOn();
            try {
                mDbHelper.beginTransaction();

                try {
                    // Добавляем новые контакты из телефонной книги
                    SettingsManager settingsManager = mWhoCalls.getSettingsManager();
                    // Lower bound for this pass: only contacts whose change time is after it are
                    // read, and it is zero after a purge.
                    long lastChangedContactTimestamp = settingsManager.getLastCachedPhoneBookInfoTimestamp();
                    // Taken before the scan starts, so contacts edited while the scan runs fall
                    // after the new bound and are read again on the next pass.
                    long countMilliseconds = Calendar.getInstance().getTimeInMillis();
                    CloseableIterator<PhoneBookInfo> phoneBookInfos = mWhoCalls.getPhoneBookManager().getPhoneBookInfosFrom(lastChangedContactTimestamp);
                    try {
                        while (phoneBookInfos.hasNext()) {
                            processContactUpdate(phoneBookInfos.next(), changedContacts);
                        }
                    } finally {
                        phoneBookInfos.close();
                    }

                    // Удаляем из бд контакты, которых больше нет в телефонной книге
                    DeletedPhoneBookCursorIterator contactIterator = new DeletedPhoneBookCursorIterator(context, lastChangedContactTimestamp);
                    // The iterator yields contacts deleted after the same bound; each deleted id
                    // is removed from every row that lists it.
                    while (contactIterator.hasNext()) {
                        processDeletedContact(contactIterator.next().getContactId(), changedContacts);
                    }
                    // Deletions within the tracked account type are found by comparing against the
                    // stored id list, and they add to the same changed list.
                    deleteVendorSpecificContacts(changedContacts);

                    // Stored only after all three steps have finished without throwing.
                    settingsManager.setLastCachedPhoneBookInfoTimestamp(countMilliseconds);
                    mDbHelper.setTransactionSuccessful();
                } finally {
                    mDbHelper.endTransaction();
                }
            } catch (Exception ex) {
            } finally {
                mDbHelper.fastModeOff();
            }

            // Each number touched above is refreshed once, after endTransaction, so the contact
            // manager can see what was written.
            ContactManagerImpl contactManager = Utils.getContactManager();
            for (String changedNumber : changedContacts) {
                contactManager.refreshContact(changedNumber);
            }
        }
    }

    /**
     * Brings one phone-book contact into the table. The query selects rows whose id list holds
     * this contact's id, plus rows for one of its current numbers that do not hold it yet.
     * Example: contact 7 with numbers {A, B}; row A "|3|7|" keeps its ids, row C "|7|" whose
     * number left the contact becomes "|", and row B "|3|" becomes "|3|7|". Each row then gets a
     * freshly resolved name and photo. A second pass inserts a row for each of the contact's
     * numbers, and any insert that conflicts is ignored. An exception ends the method early.
     */
    private void processContactUpdate(PhoneBookInfo _phoneBookInfo, List<String> _changedContacts) {
        HashSet<String> cachedDbRecords;
        // The set removes duplicate numbers, and its size also sets the count of bound
        // placeholders.
        cachedDbRecords = new HashSet<>(Arrays.asList(_phoneBookInfo.getE164PhoneNumbers()));

        String contactIdString = _phoneBookInfo.getContactIdString();
        String[] columns = {ContactColumns.E164Number.name(), ContactColumns.PhoneBookContactIds.name()};

        String where = "(" + ContactColumns.PhoneBookContactIds.name() + " like '%|" + contactIdString + "|%')";
        // With no numbers, the query matches only rows that already list the contact, and the
        // argument array is empty to match the lack of placeholders.
        if (cachedDbRecords.size() > 0) {
            where += "or ((" + ContactColumns.PhoneBookContactIds.name() + " not like '%|" + contactIdString + "|%' or " +
                    ContactColumns.PhoneBookContactIds.name() + " is null) and e164number in (" +
                    DbHelper.generatePlaceHolder(cachedDbRecords.size()) + "))";

        }

        Cursor cursor = null;
        try {
            cursor = mDbHelper.getDatabase().query(WhoCallsSdkTables.Contact.name(), columns, where,
                    cachedDbRecords.toArray(new String[cachedDbRecords.size()]), null, null, null);
            while (cursor.moveToNext()) {
                String e164Number = cursor.getString(0);
                String contactIds = cursor.getString(1);

                // Case one: the row's number no longer belongs to this contact, so its id is cut
                // out, e.g. "|3|7|9|" becomes "|3|9|" and "|7|" becomes "|".
                if (!cachedDbRecords.contains(e164Number)) {
                    contactIds = contactIds.replace("|" + contactIdString + "|", "|");
                } else if (StringUtils.isEmpty(contactIds)) {
                    // Case two: the number belongs to the contact but the row has no ids yet, so
                    // the list starts as this id alone.
                    contactIds = "|" + contactIdString + "|";
                } else {
                    if (!contactIds.contains("|" + contactIdString + "|")) {
                        // Case three: the list already ends with "|", so appending "7|" turns
                        // "|3|" into "|3|7|"; an id already present is not added twice.
                        contactIds = contactIds + contactIdString + "|";
                    }
                }

                // With limit 0, trailing empty strings are dropped but the leading one stays, so
                // "|3|7|" gives ["", "3", "7"].
                String[] contactIdsArray = contactIds.split("\\|", 0);
                CloseableIterator<PhoneBookInfo> phoneBookInfoIterator = mWhoCalls.getPhoneBookManager().getPhoneBookInfosByNumbers(contactIdsArray);
                ContentValues contentValues = new ContentValues();

                fillPhoneBookInfoValues(contactIds, phoneBookInfoIterator, contentValues);

                // Rows are matched by number; with CONFLICT_IGNORE, an update that breaks a
                // constraint is skipped rather than thrown.
                mDbHelper.getDatabase().updateWithOnConflict(WhoCallsSdkTables.Contact.name(), contentValues, "E164Number = ?", new String[]{e164Number}, SQLiteDatabase.CONFLICT_IGNORE);
                // The changed list is checked before adding, so each number is refreshed once even
                // when several contacts touch it.
                if (!_changedContacts.contains(e164Number)) {
                    _changedContacts.add(e164Number);
                }
            }

            // Inserts a row per current number holding only this contact's id; where the insert
            // conflicts it is ignored, and values written by the update pass stay in place.
            for (String e164Number : cachedDbRecords) {
                ContentValues contentValues = new ContentValues();
                String photoUri = null;

                // A photo URI whose string form is empty is stored as null.
                if (_phoneBookInfo.getPhotoUri() != null && StringUtils.isNotEmpty(_phoneBookInfo.getPhotoUri().toString())) {
                    photoUri = _phoneBookInfo.getPhotoUri().toString();
                }
                contentValues.put(ContactColumns.PhoneBookContactIds.name(), "|" + contactIdString + "|");
                contentValues.put(ContactColumns.PhoneBookPhotoUri.name(), photoUri);
                contentValues.put(ContactColumns.PhoneBookName.name(), _phoneBookInfo.getName());
                contentValues.put(ContactColumns.E164Number.name(), e164Number);

                mDbHelper.getDatabase().insertWithOnConflict(WhoCallsSdkTables.Contact.name(), null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
                if (!_changedContacts.contains(e164Number)) {
                    _changedContacts.add(e164Number);
                }
            }
        } catch (Exception ex) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes one contact id from every row that lists it and resolves the remaining ids again,
     * e.g. "|3|7|" without 7 becomes "|3|" with contact 3's name and photo, while "|7|" becomes
     * "|" and its phone-book columns are cleared. Any exception stops the scan early.
     */
    private void processDeletedContact(String _contactId, List<String> _changedContacts) {
        String whereConditions = ContactColumns.PhoneBookContactIds.name() + " like '%|" + _contactId + "|%'";
        Cursor cursor = null;

        try {
            cursor = mDbHelper.getDatabase().query(WhoCallsSdkTables.Contact.name(),
                    new String[]{ContactColumns.E164Number.name(), ContactColumns.PhoneBookContactIds.name()},
                    whereConditions, null, null, null, null);

            while (cursor.moveToNext()) {
                String e164Number = cursor.getString(0);
                String contactIds = cursor.getString(1);

                // Replacing the id with a single "|" keeps the list's leading and trailing
                // delimiters.
                contactIds = contactIds.replace("|" + _contactId + "|", "|");
                CloseableIterator<PhoneBookInfo> phoneBookInfoIterator = mWhoCalls.getPhoneBookManager().getPhoneBookInfosByNumbers(contactIds.split("\\|"));

                ContentValues contentValues = new ContentValues();
                fillPhoneBookInfoValues(contactIds, phoneBookInfoIterator, contentValues);

                mDbHelper.getDatabase().updateWithOnConflict(WhoCallsSdkTables.Contact.name(), contentValues, "E164Number = ?", new String[]{e164Number}, SQLiteDatabase.CONFLICT_IGNORE);
                _changedContacts.add(e164Number);
            }
        } catch (Exception ex) {
            return;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Sets the three phone-book columns for one row. All three start as null, so a value is
     * cleared when no remaining contact supplies it. The id list is kept only when it holds more
     * than a bare "|". Among the resolved contacts, the last non-empty name and the last non-null
     * photo in iteration order win. The iterator is closed even if reading it throws.
     */
    private void fillPhoneBookInfoValues(String contactIds, CloseableIterator<PhoneBookInfo> phoneBookInfoIterator, ContentValues contentValues) {
        contentValues.put(ContactColumns.PhoneBookContactIds.name(), (String) null);
        contentValues.put(ContactColumns.PhoneBookPhotoUri.name(), (String) null);
        contentValues.put(ContactColumns.PhoneBookName.name(), (String) null);

        if (!StringUtils.isEmpty(contactIds) && (!contactIds.equals("|"))) {
            contentValues.put(ContactColumns.PhoneBookContactIds.name(), contactIds);
        }

        try {
            while (phoneBookInfoIterator.hasNext()) {
                PhoneBookInfo phoneBookInfo = phoneBookInfoIterator.next();

                if (StringUtils.isNotEmpty(phoneBookInfo.getName())) {
                    contentValues.put(ContactColumns.PhoneBookName.name(), phoneBookInfo.getName());
                }

                if (phoneBookInfo.getPhotoUri() != null) {
                    contentValues.put(ContactColumns.PhoneBookPhotoUri.name(), phoneBookInfo.getPhotoUri().toString());
                }
            }
        } finally {
            phoneBookInfoIterator.close();
        }
    }

    /**
     * Rebuilds the phone-book data from scratch: it purges first, then, if permission is held,
     * reads every contact, groups them by number, builds one row per number, and writes all rows
     * in a single transaction. Rows left with NULL ids are marked, the newest contact timestamp is
     * saved, and the account-type id list and region code are recorded. Contacts still marked
     * NotLoaded, and every loaded number, are refreshed after the transaction ends. Without
     * permission, only the purge runs.
     */
    private void loadPhoneBookInfo() {
        long totalCountRows;

        // Сначала очищаем сведения о телефонной книге.
        purgePhoneBookInfo();
        Context context = Utils.getApplicationContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            SQLiteDatabase database = mDbHelper.getDatabase();
            long countMilliseconds = System.currentTimeMillis();

            // A lower bound of zero asks for every contact.
            CloseableIterator<PhoneBookInfo> phoneBookInfos = mWhoCalls.getPhoneBookManager().getPhoneBookInfosFrom(0);

            HashMap<String, Object> map = getPhoneMap(phoneBookInfos);
            totalCountRows = 0;

            // All rows are built before the transaction begins, so the transaction only runs the
            // prepared statements.
            Queue<String[]> data = new ArrayDeque<>(map.size());

            for (String key : map.keySet()) {
                String[] contentValues = new String[4];
                // totalCountRows carries the largest contact timestamp seen so far from one number
                // to the next.
                totalCountRows = fillContentValues(map, totalCountRows, key, contentValues);

                data.offer(contentValues);
            }

            ContactManagerImpl contactManager = Utils.getContactManager();
            mDbHelper.fastModeOn();
            try {
                mDbHelper.beginTransaction();

                try {
                    // Placeholder order (ids, photo, name, number) matches the four-slot arrays
                    // built by fillContentValues.
                    SQLiteStatement insertStatement = database.compileStatement("INSERT OR IGNORE INTO " +
                            WhoCallsSdkTables.Contact.name() + "(PhoneBookContactIds, PhoneBookPhotoUri, PhoneBookName, E164Number) " +
                            "VALUES (?, ?, ?, ?)");

                    // Same four values; the number is bound last, so it lands in the WHERE clause.
                    SQLiteStatement updateStatement = database.compileStatement("UPDATE OR IGNORE " +
                            WhoCallsSdkTables.Contact.name() + " SET PhoneBookContactIds = ?, PhoneBookPhotoUri = ?, " +
                            "PhoneBookName = ? " + "WHERE E164Number = ?");


                    String[] contentValues;
                    // Each array is written by insert or, if the insert is ignored, by update; the
                    // loop drains the queue completely.
                    while ((contentValues = data.poll()) != null) {
                        cacheToDb(contentValues, insertStatement, updateStatement);
                    }

                    // The queue is empty once the loop ends, so this block runs on every full pass
                    // that does not throw.
                    if (data.isEmpty()) {
                        ContentValues notAvailableValues = new ContentValues();
                        notAvailableValues.put(ContactColumns.PhoneBookContactIds.name(), PHONE_BOOK_INFO_NOT_AVAILABLE);
                        mDbHelper.update(WhoCallsSdkTables.Contact, notAvailableValues, ContactColumns.PhoneBookContactIds + " is NULL",
                                null);
                        SettingsManager settingsManager = mWhoCalls.getSettingsManager();
                        // The purge above leaves the stored value at zero, so any positive maximum
                        // timestamp is stored and becomes the lower bound for updatePhoneBookInfo.
                        if (totalCountRows > settingsManager.getLastCachedPhoneBookInfoTimestamp()) {
                            settingsManager.setLastCachedPhoneBookInfoTimestamp(totalCountRows);
                        }
                    }
                    mDbHelper.setTransactionSuccessful();

                    // Both calls run after the transaction is marked successful but before it
                    // ends.
                    saveVendorSpecificContacts();
                    if (isRegionCodeHasChanged()) {
                        mWhoCalls.getSettingsManager().setValue("PhoneBookRegionCode", Utils.getRegionCode());
                    }
                } finally {
                    mDbHelper.endTransaction();
                }
            } finally {
                mDbHelper.fastModeOff();
            }
            // Runs after both transaction and fast mode have closed.
            for (Contact contact : contactManager.getCachedContacts()) {
                // Обновляем контакты, сведения телефонной книги для которых ещё не загружены
                if (contact.getPhoneBookInfo().getStatus() == PhoneBookInfoStatus.NotLoaded) {
                    contactManager.refreshContact(contact.getE164PhoneNumber());
                }
            }
            // Every number written in this load is refreshed as well, including numbers already
            // handled by the loop above.
            for (String phoneNumber : map.keySet()) {
                contactManager.refreshContact(phoneNumber);
            }
        }
    }

    /**
     * Compares the stored region code with the current one: both empty gives false, exactly one
     * empty gives true, equal gives false, and any other pair keeps the initial true.
     */
    private boolean isRegionCodeHasChanged() {
        String regionCode = mWhoCalls.getSettingsManager() .getValue("PhoneBookRegionCode", "");
        String appRegionCode = Utils.getRegionCode();
        boolean isRegionCodeHasChanged = true;

        if (StringUtils.isEmpty(regionCode) && StringUtils.isEmpty(appRegionCode))
            isRegionCodeHasChanged = false;
        else if ((StringUtils.isEmpty(regionCode) && !StringUtils.isEmpty(appRegionCode)) || (!StringUtils.isEmpty(regionCode) && StringUtils.isEmpty(appRegionCode))) {
            isRegionCodeHasChanged = true;
        } else if (regionCode.equals(appRegionCode)) {
            isRegionCodeHasChanged = false;
        }

        return isRegionCodeHasChanged;
    }

    /**
     * Посылает запрос в базу на удаление сведений о телефонной книге для всех контактов
     */
    private void purgePhoneBookInfo() {
        // A stored timestamp of zero is taken as nothing cached, so the purge is skipped.
        // Otherwise the three phone-book columns are cleared on every row, and the timestamp is
        // reset to zero inside the same transaction.
        if (mWhoCalls.getSettingsManager().getLastCachedPhoneBookInfoTimestamp() != 0L) {
            SQLiteDatabase database = mDbHelper.getDatabase();

            mDbHelper.fastModeOn();
            try {
                mDbHelper.beginTransaction();

                try {
                    SQLiteStatement updateStatement = database.compileStatement("UPDATE OR IGNORE " +
                            WhoCallsSdkTables.Contact.name() + " SET PhoneBookContactIds = NULL, PhoneBookPhotoUri = NULL, " +
                            "PhoneBookName = NULL");
                    updateStatement.executeUpdateDelete();
                    mWhoCalls.getSettingsManager().setLastCachedPhoneBookInfoTimestamp(0);
                    mDbHelper.setTransactionSuccessful();
                } finally {
                    mDbHelper.endTransaction();
                }
            } finally {
                mDbHelper.fastModeOff();
            }
        }
    }

    /**
     * Maps each number to one PhoneBookInfo, or to an ArrayList when several contacts share it;
     * e.g. number A in contacts 3 and 7 maps to [info3, info7]. A contact whose number list
     * repeats a number is added once per repeat. The iterator is closed even if reading it throws.
     */
    private static HashMap<String, Object> getPhoneMap(CloseableIterator<PhoneBookInfo> phoneBookInfos) {
        HashMap<String, Object> map = new HashMap<>(128);
        try {
            while (phoneBookInfos.hasNext()) {
                PhoneBookInfo phoneBookInfo = phoneBookInfos.next();

                for (String e164Number : phoneBookInfo.getE164PhoneNumbers()) {
                    Object values = map.get(e164Number);

                    if (values == null) {
                        map.put(e164Number, phoneBookInfo);
                    } else if (values instanceof PhoneBookInfo) {
                        ArrayList<PhoneBookInfo> info = new ArrayList<>();
                        info.add((PhoneBookInfo) values);
                        info.add(phoneBookInfo);
                        map.put(e164Number, info);
                    } else if (values instanceof ArrayList) {
                        ((ArrayList<PhoneBookInfo>) values).add(phoneBookInfo);
                    }
                }
            }
        } finally {
            phoneBookInfos.close();
        }
        return map;
    }


    /**
     * Merges every contact for one number into a four-slot row of ids, photo, name and number,
     * then returns the larger of the incoming maximum and the newest contact timestamp. The last
     * non-null photo and name in list order win, and ids are combined in a LongHashSet, so an id
     * seen twice appears once. For ids 3 and 7 the first slot becomes a string such as "|3|7|", in
     * the order toLongArray returns.
     */
    private long fillContentValues(HashMap<String, Object> map, long totalCountRows, String entry, String[] contentValues) {
        Object values = map.get(entry);
        Uri photoUri = null;
        String name = null;
        LongHashSet contactIdList = new LongHashSet();

        //Проверяем, сколько значений в асоциативном массиве
        //Если одно, то значит этот массив хранит только PhoneBookInfo объект
        //В другом случае возвращается ArrayList, хранящий заситные PhoneBookInfo объекты
        if (values instanceof PhoneBookInfo) {
            PhoneBookInfo info = (PhoneBookInfo) values;
            photoUri = info.getPhotoUri() != null ? info.getPhotoUri() : photoUri;
            name = info.getName() != null ? info.getName() : name;
            totalCountRows = info.getTimestamp() > totalCountRows ? info.getTimestamp() : totalCountRows;
            contactIdList.addAll(info.getContactIds());
        } else {
            for (PhoneBookInfo item : (ArrayList<PhoneBookInfo>) values) {
                photoUri = item.getPhotoUri() != null ? item.getPhotoUri() : photoUri;
                name = item.getName() != null ? item.getName() : name;
                totalCountRows = item.getTimestamp() > totalCountRows ? item.getTimestamp() : totalCountRows;
                contactIdList.addAll(item.getContactIds());
            }
        }

        contentValues[0] = "|" + StringUtils.join("|", contactIdList.toLongArray()) + "|";
        contentValues[1] = photoUri == null ? null : photoUri.toString();
        contentValues[2] = name;
        contentValues[3] = entry;
        return totalCountRows;
    }

    /**
     * Сохраняет кэш из телефонной книги в базу
     *
     * @param contentValues data
     */
    private void cacheToDb(String[] contentValues, SQLiteStatement insertStatement, SQLiteStatement updateStatement) {
        // Первая попытка - создаем уникальную запись
        DbHelper.bindAllArgsAsStrings(insertStatement, contentValues);
        // A negative row id is read as the insert having been ignored, and the same values are
        // then applied through the update, matched on the number.
        long rowID = insertStatement.executeInsert();

        // Вторая попытка - E164Number уже присутствует в базе, то обновляем запись
        if (rowID < 0L) {
            DbHelper.bindAllArgsAsStrings(updateStatement, contentValues);
            updateStatement.executeUpdateDelete();
        }
    }


    /**
     * Saves a batch of call-filter results, one per nested request, keyed by caller id, MNC and
     * MCC. The result code is always written, while name, tag status and tags are written only
     * when the code is 0: a missing tag status is stored as 0 and missing tags as null. An
     * exception returns before setTransactionSuccessful, and endTransaction still runs in finally.
     */
    private void processCallFilterStatisticRequest(SaveCallFilterStatisticRequest _request) {
        mDbHelper.beginTransaction();
        CallFilterStatistic callFilterStatistic;
        int resultCode;
        long countMilliseconds = System.currentTimeMillis();
        try {
            for (SaveCallFilterStatisticRequest requestItem : _request.getRequests()) {
                callFilterStatistic = requestItem.getCallFilterStatistic();
                resultCode = requestItem.getResultCode();

                ContentValues values = new ContentValues();
                values.put(CallFilterServiceColumns.KsnResult.name(), resultCode);

                if (resultCode == 0) {
                    values.put(CallFilterServiceColumns.Name.name(), callFilterStatistic.getCallerName());
                    if (callFilterStatistic.getTagStatus() != null) {
                        values.put(CallFilterServiceColumns.TagStatus.name(), callFilterStatistic.getTagStatus().ordinal());
                    } else {
                        values.put(CallFilterServiceColumns.TagStatus.name(), 0);
                    }
                    if (callFilterStatistic.getTags() != null) {
                        values.put(CallFilterServiceColumns.Tags.name(), CallFilterStatisticImpl.tagsToString(callFilterStatistic.getTags()));
                    } else {
                        values.put(CallFilterServiceColumns.Tags.name(), (String) null);
                    }
                }

                mDbHelper.insertOrUpdateCallFilterInfo(callFilterStatistic.getCallerId(),
                        callFilterStatistic.getMnc(), callFilterStatistic.getMcc(), values);
            }
            mDbHelper.setTransactionSuccessful();
        } catch (Exception ex) {
            return;
        } finally {
            mDbHelper.endTransaction();
        }
    }

    /**
     * Saves a batch of cloud caller results, one row per number, inside one transaction. With
     * cloud info, every cloud column is written, and the address columns become null when no
     * address is given. Without info but with result 0, every cloud column is cleared. Without
     * info and any other result, only the number and result are written, so earlier cloud columns
     * in the row are left as they were. After each row is saved, the KSN info manager is told and
     * the contact is refreshed.
     */
    private void processKsnCallerInfoRequest(SaveKsnCallerInfoRequest request) {
        mDbHelper.beginTransaction();
        long countMilliseconds = System.currentTimeMillis();

        try {
            ContactManagerImpl contactManager = Utils.getContactManager();

            for (SaveKsnCallerInfoRequest ksnCallerInfoRequest : request.getRequests()) {
                CloudInfo cloudInfo = ksnCallerInfoRequest.getInfo();
                String e164PhoneNumber = ksnCallerInfoRequest.getE164PhoneNumber();
                int ksnResult = ksnCallerInfoRequest.getKsnResult();

                ContentValues contentValues = new ContentValues();

                contentValues.put(ContactColumns.E164Number.name(), e164PhoneNumber);
                contentValues.put(ContactColumns.KsnResult.name(), ksnResult);

                if (cloudInfo != null) {
                    contentValues.put(ContactColumns.KsnName.name(), cloudInfo.getName());
                    contentValues.put(ContactColumns.KsnSpammer.name(), cloudInfo.isGlobalSpammer() ? 1 : 0);
                    contentValues.put(ContactColumns.KsnLabel.name(), cloudInfo.getLabel());
                    contentValues.put(ContactColumns.KsnEmail.name(), cloudInfo.getEmail());
                    contentValues.put(ContactColumns.KsnWebsite.name(), cloudInfo.getWebsite());
                    contentValues.put(ContactColumns.KsnIconUrl.name(), cloudInfo.getIconUrl());
                    contentValues.put(ContactColumns.KsnImageUrl.name(), cloudInfo.getImageUrl());
                    contentValues.put(ContactColumns.KsnTimestamp.name(), cloudInfo.getTimestamp());

                    // Categories are stored as one comma-joined string.
                    contentValues.put(ContactColumns.KsnCategories.name(), StringUtils.join(",", cloudInfo.getCategories()));
                    contentValues.put(ContactColumns.KsnPhoneNumbers.name(), cloudInfo.getPhoneNumbers());
                    if (cloudInfo.getAddress() != null) {
                        contentValues.put(ContactColumns.KsnZip.name(), cloudInfo.getAddress().getZip());
                        contentValues.put(ContactColumns.KsnCountry.name(), cloudInfo.getAddress().getCountry());
                        contentValues.put(ContactColumns.KsnRegion.name(), cloudInfo.getAddress().getRegion());
                        contentValues.put(ContactColumns.KsnCity.name(), cloudInfo.getAddress().getCity());
                        contentValues.put(ContactColumns.KsnStreet.name(), cloudInfo.getAddress().getStreet());
                    } else {
                        contentValues.put(ContactColumns.KsnZip.name(), (String) null);
                        contentValues.put(ContactColumns.KsnCountry.name(), (String) null);
                        contentValues.put(ContactColumns.KsnRegion.name(), (String) null);
                        contentValues.put(ContactColumns.KsnCity.name(), (String) null);
                        contentValues.put(ContactColumns.KsnStreet.name(), (String) null);
                    }
                } else if (ksnResult == 0) {
                    contentValues.put(ContactColumns.KsnName.name(), (String) null);
                    contentValues.put(ContactColumns.KsnSpammer.name(), (Integer) null);
                    contentValues.put(ContactColumns.KsnLabel.name(), (String) null);
                    contentValues.put(ContactColumns.KsnEmail.name(), (String) null);
                    contentValues.put(ContactColumns.KsnWebsite.name(), (String) null);
                    contentValues.put(ContactColumns.KsnIconUrl.name(), (String) null);
                    contentValues.put(ContactColumns.KsnImageUrl.name(), (String) null);
                    contentValues.put(ContactColumns.KsnZip.name(), (String) null);
                    contentValues.put(ContactColumns.KsnCountry.name(), (String) null);
                    contentValues.put(ContactColumns.KsnRegion.name(), (String) null);
                    contentValues.put(ContactColumns.KsnCity.name(), (String) null);
                    contentValues.put(ContactColumns.KsnStreet.name(), (String) null);
                    contentValues.put(ContactColumns.KsnCategories.name(), (String) null);
                    contentValues.put(ContactColumns.KsnPhoneNumbers.name(), (String) null);
                }

                mDbHelper.insertOrUpdateContact(ksnCallerInfoRequest.getE164PhoneNumber(), contentValues);
                Utils.getKsnInfoManager().ksnResultSavedInDb(ksnCallerInfoRequest.getE164PhoneNumber());
                contactManager.refreshContact(e164PhoneNumber);
            }
            mDbHelper.setTransactionSuccessful();
        } catch (Exception ex) {
            return;
        } finally {
            mDbHelper.endTransaction();
        }
    }

    /**
     * Stores the contact ids of raw contacts with the fixed account type as a "|"-joined list
     * under VendorContacts, e.g. "3|7"; no matches, or a null cursor, store an empty string. An
     * exception returns before the value is stored.
     */
    private void saveVendorSpecificContacts() {

        SettingsManager settingsManager = mWhoCalls.getSettingsManager();
        StringBuilder vendorContactIds = new StringBuilder();
        Cursor vendorContacts = null;
        try {
            vendorContacts = Utils.getApplicationContext().getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts.CONTACT_ID,
                            ContactsContract.RawContacts.ACCOUNT_TYPE},
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
                    new String[]{"vnd.sec.contact.phone"}, null);

            if (vendorContacts != null) {
                int contact_idIndex = vendorContacts.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID);
                while (vendorContacts.moveToNext()) {
                    if (vendorContactIds.length() != 0) {
                        vendorContactIds.append('|');
                    }
                    vendorContactIds.append(vendorContacts.getString(contact_idIndex));
                }

            }

            settingsManager.setValue("VendorContacts", vendorContactIds.toString());
        } catch (Exception e) {
            return;
        } finally {
            if (vendorContacts != null) {
                vendorContacts.close();
            }
        }
    }

    /**
     * Compares the stored VendorContacts list with the current raw contacts of the same account
     * type. Every stored id that is no longer present is handled as a deleted contact, and the
     * current list then replaces the stored one. Example: stored "3|7" with only 3 now present
     * sends 7 to processDeletedContact and stores "3". An exception returns before the new list is
     * stored.
     */
    private void deleteVendorSpecificContacts(List<String> _changedContacts) {
        SettingsManager settingsManager = mWhoCalls.getSettingsManager();
        String vendorContactIdsStr = settingsManager.getValue("VendorContacts", "");
        HashSet<String> vendorContactIds = new HashSet<>(Arrays.asList(vendorContactIdsStr.split("\\|")));
        StringBuilder currentVendorContactIds = new StringBuilder();

        Cursor vendorContacts = null;
        try {
            vendorContacts = Utils.getApplicationContext().getContentResolver().query(
                    ContactsContract.RawContacts.CONTENT_URI,
                    new String[]{ContactsContract.RawContacts.CONTACT_ID,
                            ContactsContract.RawContacts.ACCOUNT_TYPE},
                    ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
                    new String[]{"vnd.sec.contact.phone"}, null);

            if (vendorContacts != null) {
                int contact_idIndex = vendorContacts.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID);
                while (vendorContacts.moveToNext()) {
                    String contactId = vendorContacts.getString(contact_idIndex);
                    // What is left in the set after this loop is exactly the ids that have gone
                    // since the last save.
                    vendorContactIds.remove(contactId);
                    if (currentVendorContactIds.length() != 0) {
                        currentVendorContactIds.append('|');
                    }
                    currentVendorContactIds.append(contactId);
                }

            }

            for (String vendorContactId : vendorContactIds) {
                processDeletedContact(vendorContactId, _changedContacts);
            }

            settingsManager.setValue("VendorContacts", currentVendorContactIds.toString());
        } catch (Exception e) {
            return;
        } finally {
            if (vendorContacts != null) {
                vendorContacts.close();
            }
        }
    }

}
