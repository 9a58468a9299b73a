/*
 * Reads the phone table of the Android contacts provider and turns it into iterators over
 * phone-book entries or over phone numbers, while listener registration is passed straight to a
 * shared PhoneBookListenerRegistry. PhoneBookInfoCursorIterator holds one open cursor with one row
 * per phone number and merges consecutive rows of the same contact into one PhoneBookInfoImpl per
 * next call. PhoneNumberCursorIterator yields parsed numbers for a set of contact ids. Queries by
 * id lists go through SqlUtils.chunkedQuery, each chunk getting its own query with one placeholder
 * per id, and each iterator keeps its cursor open until closed.
 */
package com.dorrarex.whocalls.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.dorrarex.components.utils.StringUtils;
import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.PhoneBookInfo;
import com.dorrarex.whocalls.PhoneNumber;
import com.dorrarex.whocalls.PhoneNumberParser;
import com.dorrarex.whocalls.managers.PhoneBookManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import unnamed.CursorResults;

public final class PhoneBookManagerImpl implements PhoneBookManager {
    private final PhoneBookListenerRegistry observers;

    private final Context context;

    public PhoneBookManagerImpl(Context context, PhoneBookListenerRegistry observers) {
        this.context = context;
        this.observers = observers;
    }

    @Override
    public void addListener(PhoneBookListener listener) {
        observers.addListener(listener);
    }

    @Override
    public void removeListener(PhoneBookListener listener) {
        observers.removeListener(listener);
    }

    @Override
    public CloseableIterator<PhoneBookInfo> getPhoneBookInfosFrom(long timestamp) {
        // The timestamp travels in the contactId slot and becomes a last-updated lower bound; with
        // no other selection and a null sort order, rows come sorted by last-updated time on Jelly
        // Bean MR2 and later.
        return new PhoneBookInfoCursorIterator(context, timestamp, null);
    }

    @Override
    public CloseableIterator<PhoneBookInfo> getPhoneBookInfosByNumbers(String[] contactIds) {
        return SqlUtils.chunkedQuery(contactIds, new SqlUtils.ChunkQuery<PhoneBookInfo>() {
            @Override
            public CloseableIterator<PhoneBookInfo> run(String[] chunk) {
                // build the selection
                String selection = "contact_id in (" + SqlUtils.placeholders(chunk.length) + ")";
                // Passing 0 in the contactId slot adds no timestamp filter; the chunk strings are
                // matched against contact_id.
                return new PhoneBookInfoCursorIterator(context, selection, chunk, 0, null);
            }
        });
    }

    public CloseableIterator<PhoneNumber> getPhoneNumbers(String[] e164Numbers) {
        return SqlUtils.chunkedQuery(e164Numbers, new SqlUtils.ChunkQuery<PhoneNumber>() {
            @Override
            public CloseableIterator<PhoneNumber> run(String[] chunk) {
                // Each chunk of strings is matched against the contact id column of the phone
                // rows.
                return new PhoneNumberCursorIterator(context, chunk);
            }
        });
    }

    private static class PhoneNumberCursorIterator extends CursorResults.CursorIterator<PhoneNumber> {

        /**
         * Cached once for all instances: every instance uses the same single-column projection, so
         * the index found first holds for later cursors too.
         */
        private static int dataColumnIndex;
        private static boolean columnIndexResolved;
        private final Context context;

        PhoneNumberCursorIterator(Context context, String[] contactIds) {
            // Queries only the number column for rows whose contact id is in the given list, with
            // one placeholder per id.
            super(context.getContentResolver().query(
                    Phone.CONTENT_URI,
                    new String[]{Phone.DATA1},
                    String.format("%s in (%s)", Phone.CONTACT_ID, SqlUtils.placeholders(contactIds.length)),
                    contactIds,
                    null));
            this.context = context;
        }

        @Override
        protected void beforeRead(Cursor cursor) {
            if (!columnIndexResolved) {
                dataColumnIndex = cursor.getColumnIndex(Phone.DATA1);
                columnIndexResolved = true;
            }
        }

        @Override
        protected PhoneNumber readRow(Cursor cursor) {
            String numberRaw = cursor.getString(dataColumnIndex);
            // Rows without a number produce null rather than a parsed number.
            if (numberRaw != null) {
                return new PhoneNumberParser(context, numberRaw).parse();
            }
            return null;
        }
    }

    static class PhoneBookInfoCursorIterator implements CloseableIterator<PhoneBookInfo> {

        @SuppressLint("InlinedApi")
        private String contactTimestampSelection() {
            return Phone.CONTACT_LAST_UPDATED_TIMESTAMP + " > ? ";
        }

        private static final String[] emptyArgs = new String[0];
        @SuppressLint("Recycle")
        private Cursor cursor;

        private final Context context;
        private final long contactId;
        /**
         * True while the cursor sits on a row that next has not yet consumed.
         */
        private boolean hasMore;

        /**
         * Column indexes looked up once when the cursor is opened.
         */
        private int contactIdColumn;
        private int numberColumn;
        private int nameColumn;
        private int photoUriColumn;
        private int timestampColumn;

        PhoneBookInfoCursorIterator(Context context, long contactId, String sortOrder) {
            this(context, null, null, contactId, sortOrder);
        }

        PhoneBookInfoCursorIterator(Context context, String selection, String[] args, long contactId, String sortOrder) {
            this.context = context;
            this.contactId = contactId;

            List<String> whereArgs;
            // Copied into a growable list because a timestamp argument may be appended below.
            if (args != null) {
                whereArgs = new ArrayList<>(Arrays.asList(args));
            } else {
                whereArgs = new ArrayList<>(1);
            }

            // Below Jelly Bean MR2 the last-updated column is not available, so neither the
            // default sort nor the timestamp filter is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                if (sortOrder == null) {
                    sortOrder = Phone.CONTACT_LAST_UPDATED_TIMESTAMP;
                }

                // Here contactId serves as a timestamp lower bound: for 1000 the selection gains
                // the last-updated "> ?" clause with argument "1000"; zero or less adds no filter.
                if (contactId > 0) {
                    if (selection == null) {
                        selection = contactTimestampSelection();
                    } else {
                        selection += " AND " + contactTimestampSelection();
                    }
                    whereArgs.add(String.valueOf(this.contactId));
                }
            }

            // Without READ_CONTACTS no query is made, the cursor stays null and the iterator is
            // empty from the start.
            if (context.checkCallingOrSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                cursor = context.getContentResolver().query(
                        Phone.CONTENT_URI,
                        null,
                        selection,
                        whereArgs.toArray(emptyArgs),
                        sortOrder
                );
            }

            if (cursor != null) {
                // Moves onto the first row so hasMore reports whether any row exists; next always
                // reads from the current position.
                hasMore = cursor.moveToNext();
                // result columns
                contactIdColumn = cursor.getColumnIndex(Phone.CONTACT_ID);
                numberColumn = cursor.getColumnIndex(Phone.DATA1);
                nameColumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                photoUriColumn = cursor.getColumnIndex(Phone.PHOTO_URI);
                // -1 marks the timestamp as unavailable, and next then reports 0.
                timestampColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                        ? cursor.getColumnIndex(Phone.CONTACT_LAST_UPDATED_TIMESTAMP)
                        : -1;
            } else {
                hasMore = false;
            }
        }

        @Override
        public void close() {
            // Repeated calls do nothing; clearing the cursor makes any later next call throw
            // IllegalStateException.
            if (cursor != null) {
                cursor.close();
                hasMore = false;
                cursor = null;
            }
        }

        @Override
        public PhoneBookInfo next() {
            if (cursor == null) {
                throw new IllegalStateException("The CloseableIterator<PhoneBookInfo> is closed.");
            }

            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            List<PhoneNumber> phones = new ArrayList<>();

            boolean sameContact = false;
            String contactId = null;
            String name = null;
            String photoUri = null;
            long timestamp = 0;

            // Collects rows until the contact id changes, leaving the cursor on the first row of
            // the next contact for the following call. For rows (c1, A), (c1, B), (c2, C), the
            // first call reads the name and photo of c1, adds A, moves, adds B, moves to c2, stops
            // and returns c1 with A and B; the second call reads c2, adds C, finds the last row
            // and closes. Only adjacent rows are merged, so a contact whose rows are not
            // consecutive comes back as more than one entry.
            do {
                // Header fields come from the first row of each group; later rows only add
                // numbers.
                if (!sameContact) {
                    contactId = cursor.getString(contactIdColumn);
                    name = cursor.getString(nameColumn);
                    photoUri = cursor.getString(photoUriColumn);
                    timestamp = timestampColumn < 0 ? 0 : cursor.getLong(timestampColumn);
                }

                String numberRaw = cursor.getString(numberColumn);
                if (numberRaw != null) {
                    phones.add(new PhoneNumberImpl(context, numberRaw));
                }

                // On the last row the cursor is closed at once, so an iterator read to its end
                // frees its cursor without waiting for close.
                if (cursor.isLast()) {
                    // close the cursor
                    hasMore = false;
                    close();
                    break;
                } else {
                    cursor.moveToNext();
                    sameContact = StringUtils.compare(cursor.getString(contactIdColumn), contactId) == 0;
                    if (!sameContact) {
                        hasMore = true;
                    }
                }
            } while (sameContact && hasMore);


            // The single contact id fills both the id and id-list slots, and the collected numbers
            // are passed in directly, so no second provider query is made.
            return new PhoneBookInfoImpl(
                                context,
                                contactId,
                                contactId,
                                name,
                                photoUri == null ? null : Uri.parse(photoUri),
                                timestamp,
                                phones
                            );
        }

        @Override
        public boolean hasNext() {
            return hasMore;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

}
