/*
 * Reads the system call log through the content resolver and hands its rows out as
 * CloseableIterator<CallLogItem>. Every query goes through queryCallLog, which adds a filter that
 * keeps only calls that ended before the query runs, and then wraps the cursor in
 * CallLogItemIterator. When a number is given, NumberFilterCursor drops, in Java, each row whose
 * number, parsed to E.164 with the row's country, differs from it. CallLogItemIterator builds one
 * CallLogItemImpl per row. From API 22 it also looks up the SIM's codes among the active
 * subscriptions. Listeners added with setObserver are called by notifyListeners.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Pair;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CallLogChangeListener;
import com.dorrarex.whocalls.CallLogItem;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.managers.CallLogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CursorResults;

/**
 * Call log manager backed by the system call log content provider.
 */
@SuppressLint({"Recycle", "MissingPermission"})
public final class CallLogManagerImpl implements CallLogManager {
    // Passed on with every query so the iterators can detect the country and parse phone numbers.
    private final Context context;
    private final ContentResolver contentResolver;
    // Copy-on-write list, so notifyListeners iterates over a snapshot while other threads add
    // listeners; a listener added twice is called twice.
    private final CopyOnWriteArrayList<CallLogChangeListener> observers = new CopyOnWriteArrayList<>();
    // Projection used by every query; the static column indexes in CallLogItemIterator stay valid
    // only because all cursors share this projection.
    private final String[] callLogColumns;

    /**
     * Constructor with the passed context
     *
     * @param context application context
     */
    CallLogManagerImpl(Context context) {
        this.context = context;
        contentResolver = this.context.getContentResolver();
        // From API 22 the projection adds each call's subscription id and country ISO; readRow
        // reads these two columns under the same version check, so both checks must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            callLogColumns = new String[]{Calls.NUMBER, Calls.DATE, Calls.DURATION, Calls.TYPE, "subscription_id", Calls.COUNTRY_ISO};
        } else {
            callLogColumns = new String[]{Calls.NUMBER, Calls.DATE, Calls.DURATION, Calls.TYPE};
        }
    }

    @Override
    public CloseableIterator<CallLogItem> getAllCallLogs() {
        // No number is passed, so NumberFilterCursor lets every row through and only the
        // ended-calls filter of queryCallLog applies.
        return queryCallLog(null, Calls.DEFAULT_SORT_ORDER, null);
    }

    @Override
    public CloseableIterator<CallLogItem> getCallLogsByNumber(PhoneNumber number) {
        // The number is not put into the SQL selection; NumberFilterCursor parses each row and
        // compares it with this E.164 string. A value for which StringUtils.isEmpty holds turns
        // the filter off, and all calls are returned.
        return queryCallLog(number.getE164PhoneNumber(), Calls.DEFAULT_SORT_ORDER, null);
    }

    @Override
    public void setObserver(CallLogChangeListener observer) {
        observers.add(observer);
    }

    @Override
    public CallLogItem getLastCallLogItem() {
        // sorted by the end time of the call, newest first, and limited to one row
        final CloseableIterator<CallLogItem> iterator = queryCallLog(null, " date + duration  * 1000 DESC limit 1 ", null);
        // The try/finally closes the cursor-backed iterator on both the empty path and the found
        // path, because the caller receives only the item.
        try {
            if (!iterator.hasNext()) {
                return null;
            }
            return iterator.next();
        } finally {
            iterator.close();
        }
    }

    @Override
    public CloseableIterator<CallLogItem> getCallLogsByNumberString(String number) {
        // The raw string is first parsed into a PhoneNumber with the context, then searched the
        // same way as getCallLogsByNumber.
        return getCallLogsByNumber(new PhoneNumberParser(context, number).parse());
    }

    /**
     * Load a call log from the content provider Call.Calls
     *
     * @param ownNumber optional E.164 number to filter by
     * @param sortOrder ordering of the records
     * @param selection selection criteria for the provider
     * @return loaded call log
     */
    public CloseableIterator<CallLogItem> queryCallLog(String ownNumber, String sortOrder, String selection) {
        Cursor cursor = null;
        // only calls that have already ended
        String date_filter = " date + duration * 1000 < " + System.currentTimeMillis() + " ";
        // A caller's selection is joined with AND, so it narrows the ended-calls filter and never
        // replaces it. Example: getCallsAfter(5000) run at time 9000 gives "date + duration * 1000
        // > 5000 AND date + duration * 1000 < 9000".
        selection = selection != null ? (selection + " AND " + date_filter) : date_filter;
        try {
            // Any exception from the query is swallowed and leaves cursor null; the iterator is
            // then built with that null cursor instead of the method throwing.
            cursor = contentResolver.query(Calls.CONTENT_URI, callLogColumns, selection, null, sortOrder);
        } catch (Exception ignored) {
        }
        // ownNumber is passed to NumberFilterCursor, which filters by number row by row.
        return new CallLogItemIterator(context, cursor, ownNumber);
    }

    public CloseableIterator<CallLogItem> getCallsAfter(long timestamp) {
        // Selects calls whose end time in ms is after timestamp; together with the ended-calls
        // filter, the result holds calls that ended between timestamp and now.
        return queryCallLog(null, Calls.DEFAULT_SORT_ORDER, " date + duration * 1000 > " + timestamp + " ");
    }

    public void notifyListeners() {
        // Listeners run on the calling thread in the order they were added; an exception from one
        // stops the rest.
        for (CallLogChangeListener observer : observers) {
            observer.onCallLogChanged();
        }
    }

    // Turns each row of the wrapped cursor into a CallLogItemImpl by overriding the beforeRead and
    // readRow hooks of CursorResults.CursorIterator.
    static class CallLogItemIterator extends CursorResults.CursorIterator<CallLogItem> {
        /**
         * These indexes are static: they are resolved from the first cursor read in the process
         * and reused for every later cursor, all of which share the callLogColumns projection.
         */
        private static int numberColumnIndex;
        private static int typeColumnIndex;
        private static int dateColumnIndex;
        private static int durationColumnIndex;
        /**
         * Stay -1 below API 22, where readRow never reads them.
         */
        private static int subscriptionIdColumnIndex = -1;
        private static int countryIsoColumnIndex = -1;
        private static boolean columnIndexesUnresolved = true;
        private final Context context;
        /**
         * Active SIM subscriptions, read once when the iterator is built; null below API 22 or
         * when no list is returned.
         */
        private final List<SubscriptionInfo> activeSubscriptions;
        /**
         * Per-iterator cache from a subscription_id column value to its pair; only successful
         * lookups are stored, so a miss is looked up again on every row.
         */
        private final Map<String, Pair<Integer, Integer>> simMccMncCache = new HashMap<>();

        @SuppressLint("MissingPermission")
        CallLogItemIterator(Context context, Cursor cursor, String ownNumber) {
            // A null cursor from a failed query is passed on as null rather than wrapped.
            super((cursor != null) ? (new NumberFilterCursor(context, cursor, ownNumber)) : null);
            this.context = context;
            List<SubscriptionInfo> subscriptionInfo = null;
            // Subscriptions are read only on API 22 and later, matching the extra projection
            // columns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                if (subscriptionManager != null) {
                    subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoList();
                }
            }
            this.activeSubscriptions = subscriptionInfo;
        }

        /**
         * The pair holds the MNC first and the MCC second.
         */
        private static Pair<Integer, Integer> getSubscriptionMccMnc(SubscriptionInfo subscriptionInfo) {
            int mnc = subscriptionInfo.getMnc();
            int mcc = subscriptionInfo.getMcc();
            return new Pair<>(mnc, mcc);
        }

        /**
         * Returns null for an empty id, a missing subscription list or no match; readRow turns
         * null into zeros.
         */
        private Pair<Integer, Integer> getSubscriptionMccMncByIccId(String iccId) {
            Pair<Integer, Integer> mccMnc = null;
            if (StringUtils.isNotEmpty(iccId)) {
                mccMnc = simMccMncCache.get(iccId);
                if (mccMnc == null && activeSubscriptions != null) {
                    // Below API 30 a subscription matches when the given id contains that
                    // subscription's ICC id; the first match wins and is cached.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        for (SubscriptionInfo subscriptionInfo : activeSubscriptions) {
                            if (iccId.contains(subscriptionInfo.getIccId())) {
                                mccMnc = getSubscriptionMccMnc(subscriptionInfo);
                                simMccMncCache.put(iccId, mccMnc);
                                break;
                            }
                        }
                    } else if (activeSubscriptions.size() == 1) {
                        // from Android 11 the ICC id is not matched; the only active subscription is used
                        mccMnc = getSubscriptionMccMnc(activeSubscriptions.get(0));
                        // The id is cached as a key, so later rows with the same value skip the
                        // size check. With two or more active subscriptions nothing is cached and
                        // null is returned.
                        simMccMncCache.put(iccId, mccMnc);
                    }
                }
            }
            return mccMnc;
        }

        /**
         * Resolves the column indexes of the call log cursor
         */
        @Override
        protected void beforeRead(Cursor cursor) {
            if (columnIndexesUnresolved) {
                // resolved once and shared by all iterators
                numberColumnIndex = cursor.getColumnIndex(Calls.NUMBER);
                typeColumnIndex = cursor.getColumnIndex(Calls.TYPE);
                dateColumnIndex = cursor.getColumnIndex(Calls.DATE);
                durationColumnIndex = cursor.getColumnIndex(Calls.DURATION);
                // The two extra columns exist only in the API 22+ projection built by the
                // manager's constructor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    subscriptionIdColumnIndex = cursor.getColumnIndex("subscription_id");
                    countryIsoColumnIndex = cursor.getColumnIndex(Calls.COUNTRY_ISO);
                }
                columnIndexesUnresolved = false;
            }
        }

        /**
         * Reads the variable position of a cursor into an item
         */
        @Override
        protected CallLogItem readRow(Cursor cursor) {
            final String number = cursor.getString(numberColumnIndex);
            final long date = cursor.getLong(dateColumnIndex);
            final int type = cursor.getInt(typeColumnIndex);
            final long duration = cursor.getLong(durationColumnIndex);
            // Below API 22 the device country from CountryDetector is used; from API 22 it is
            // replaced by the call's own country ISO column.
            String countryIso = CountryDetector.getCountryCode(context);
            Pair<Integer, Integer> mccMnc = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                countryIso = cursor.getString(countryIsoColumnIndex);
                // The subscription_id column value is the lookup key for the SIM's codes.
                mccMnc = getSubscriptionMccMncByIccId(cursor.getString(subscriptionIdColumnIndex));
            }
            // When no subscription matched, both code arguments are 0.
            return new CallLogItemImpl(context, number, countryIso, type, date,
                    duration, mccMnc == null ? 0 : mccMnc.first, mccMnc == null ? 0 : mccMnc.second);
        }

        /**
         * Wraps the query cursor and, when a number is given, skips in moveToNext every row whose
         * parsed E.164 number differs from it. Column reads, close, requery, deactivate and extras
         * go straight to the wrapped cursor. Counts, positions, random moves and observer calls
         * throw UnsupportedOperationException, so only forward reading works.
         */
        private static class NumberFilterCursor implements Cursor {
            private final Context context;
            private final Cursor cursor;
            private final String ownNumber;
            /**
             * True when ownNumber is empty; moveToNext then returns each row without parsing it.
             */
            private final boolean filterDisabled;
            private final int numberColumnIndex;
            private final int countryIsoColumnIndex;
            private final String defaultCountryIso;

            NumberFilterCursor(Context context, Cursor cursor, String ownNumber) {
                this.context = context;
                this.cursor = cursor;
                this.ownNumber = ownNumber;
                filterDisabled = StringUtils.isEmpty(ownNumber);
                numberColumnIndex = this.cursor.getColumnIndex(Calls.NUMBER);
                // From API 22 each row's own country ISO guides parsing. Before that, the device
                // country is detected once here and used for all rows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    countryIsoColumnIndex = this.cursor.getColumnIndex(Calls.COUNTRY_ISO);
                    defaultCountryIso = null;
                } else {
                    countryIsoColumnIndex = -1;
                    defaultCountryIso = CountryDetector.getCountryCode(this.context);
                }
            }

            @Override
            public byte[] getBlob(int columnIndex) {
                return cursor.getBlob(columnIndex);
            }

            @Override
            public int getColumnCount() {
                return cursor.getColumnCount();
            }

            @Override
            public int getColumnIndex(String columnName) {
                return cursor.getColumnIndex(columnName);
            }

            @Override
            public int getColumnIndexOrThrow(String s) throws IllegalArgumentException {
                return cursor.getColumnIndexOrThrow(s);
            }

            @Override
            public String getColumnName(int columnIndex) {
                return cursor.getColumnName(columnIndex);
            }

            @Override
            public String[] getColumnNames() {
                return cursor.getColumnNames();
            }

            @Override
            public int getCount() {
                // The wrapped cursor's count would include rows the filter drops, so it is not
                // passed through.
                throw new UnsupportedOperationException("getCount is not supported");
            }

            @Override
            public double getDouble(int columnIndex) {
                return cursor.getDouble(columnIndex);
            }

            @Override
            public Bundle getExtras() {
                return cursor.getExtras();
            }

            @Override
            public float getFloat(int columnIndex) {
                return cursor.getFloat(columnIndex);
            }

            @Override
            public int getInt(int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            public long getLong(int columnIndex) {
                return cursor.getLong(columnIndex);
            }

            @Override
            public Uri getNotificationUri() {
                throw new UnsupportedOperationException("getNotificationUri is not supported");
            }

            @Override
            public int getPosition() {
                throw new UnsupportedOperationException("getPosition is not supported");
            }

            @Override
            public short getShort(int columnIndex) {
                return cursor.getShort(columnIndex);
            }

            @Override
            public String getString(int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            public int getType(int columnIndex) {
                return cursor.getType(columnIndex);
            }

            @Override
            public boolean getWantsAllOnMoveCalls() {
                throw new UnsupportedOperationException("getWantsAllOnMoveCalls is not supported");
            }

            @Override
            public boolean isAfterLast() {
                throw new UnsupportedOperationException("isAfterLast is not supported");
            }

            @Override
            public boolean isBeforeFirst() {
                throw new UnsupportedOperationException("isBeforeFirst is not supported");
            }

            @Override
            public boolean isClosed() {
                return cursor.isClosed();
            }

            @Override
            public boolean isFirst() {
                throw new UnsupportedOperationException("isFirst is not supported");
            }

            @Override
            public boolean isLast() {
                throw new UnsupportedOperationException("isLast is not supported");
            }

            @Override
            public boolean isNull(int columnIndex) {
                return cursor.isNull(columnIndex);
            }

            @Override
            public boolean move(int offset) {
                throw new UnsupportedOperationException("move is not supported");
            }

            @Override
            public boolean moveToFirst() {
                throw new UnsupportedOperationException("moveToFirst is not supported");
            }

            @Override
            public boolean moveToLast() {
                throw new UnsupportedOperationException("moveToLast is not supported");
            }

            @Override
            public boolean moveToNext() {
                // Advances the wrapped cursor until a row passes, so one call may consume several
                // rows. Example: rows A (other number), B (null number) and C (matching) mean that
                // one call moves three times and stops on C. Returns false once the wrapped cursor
                // is exhausted.
                while (cursor.moveToNext()) {
                    if (filterDisabled) {
                        return true;
                    }
                    final String number = cursor.getString(numberColumnIndex);
                    // Below API 22 the index is -1, and the device country detected in the
                    // constructor is used.
                    String countryIso = countryIsoColumnIndex == -1 ? defaultCountryIso : cursor.getString(countryIsoColumnIndex);
                    // While filtering, a row with a null number never matches.
                    if (number != null) {
                        final PhoneNumberParser parser = new PhoneNumberParser(context, number);
                        parser.setDefaultCountryIso(countryIso);
                        final String e164PhoneNumber = parser.parse().getE164PhoneNumber();
                        if (ownNumber != null && ownNumber.equals(e164PhoneNumber)) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean moveToPosition(int position) {
                throw new UnsupportedOperationException("moveToPosition is not supported");
            }

            @Override
            public boolean moveToPrevious() {
                throw new UnsupportedOperationException("moveToPrevious is not supported");
            }

            @Override
            public void registerContentObserver(ContentObserver observer) {
                throw new UnsupportedOperationException("registerContentObserver is not supported");
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                throw new UnsupportedOperationException("registerDataSetObserver is not supported");
            }

            @Override
            public boolean requery() {
                return cursor.requery();
            }

            @Override
            public Bundle respond(Bundle extras) {
                throw new UnsupportedOperationException("respond is not supported");
            }

            @Override
            public void setExtras(Bundle extras) {
                cursor.setExtras(extras);
            }

            @Override
            public void setNotificationUri(ContentResolver cr, Uri uri) {
                throw new UnsupportedOperationException("setNotificationUri is not supported");
            }

            @Override
            public void unregisterContentObserver(ContentObserver observer) {
                throw new UnsupportedOperationException("unregisterContentObserver is not supported");
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                throw new UnsupportedOperationException("unregisterDataSetObserver is not supported");
            }

            @Override
            public void close() {
                // Closing the wrapper closes the underlying query cursor.
                cursor.close();
            }

            @Override
            public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
                cursor.copyStringToBuffer(columnIndex, buffer);
            }

            @Override
            public void deactivate() {
                cursor.deactivate();
            }

        }

    }

}
