/*
 * Reads and writes rows of the CallFilterService table through a WhoCallsDatabase.
 * queryCallFilters pulls the CallerId, Mnc and Mcc columns into a cursor, and CallFilterIterator
 * turns its rows into CallFilter objects. saveCallFilter inserts or replaces one row from prepared
 * ContentValues. Column names come from the Column enum's constant names, so renaming a constant
 * changes the column the code asks for.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorrarex.whocalls.CloseableIterator;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;

/**
 * Class responsible for workflow with table CallFilterService
 */
public class CallFilterDao extends CursorResults {

    /**
     * Builds the selection text "CallerId = ? AND Mnc = ? AND Mcc = ?", whose three placeholders
     * must be bound in that order.
     */
    private static final String QUERY_SINCE_DATE_LIKE_PART =
            Column.CallerId.name() + " = ? " +
            "AND " + Column.Mnc.name() + " = ? " +
            "AND " + Column.Mcc.name() + " = ?";

    static {
        WhoCallsDatabase.enumNames(Column.class);
    }

    public CallFilterDao(WhoCallsDatabase source) {
        super(source);
    }

    /**
     * Queries CallFilterService table and wraps it into CallFilterIterator
     *
     * @return CallFilterIterator based on query results
     */
    public CloseableIterator<CallFilter> queryCallFilters() {
        // Only the three columns that CallFilterIterator reads are requested; the remaining five
        // arguments of queryRows are passed as null.
        return new CallFilterIterator(source.queryRows(
                WhoCallsDatabase.TableName.CallFilterService,
                new String[]{
                        Column.CallerId.name(),
                        Column.Mnc.name(),
                        Column.Mcc.name()
                },
                null,
                null,
                null,
                null,
                null));
    }

    /**
     * Saves or replaces a call filter row in the database
     *
     * @param contentValues - content of row
     */
    public void saveCallFilter(ContentValues contentValues) {
        source.insertOrReplace(WhoCallsDatabase.TableName.CallFilterService, contentValues);
    }

    public enum Column {
        CallerId,
        Mnc,
        Mcc,
        Name,
        TagStatus,
        Tags,
        KsnResult
    }

    static class CallFilterIterator extends CursorIterator<CallFilter> {

        /**
         * These indexes are static, so the ones found for the first cursor are reused by every
         * later iterator in the process. This relies on each query returning the columns in the
         * same layout as queryCallFilters.
         */
        private static int idIndex;
        private static int mncIndex;
        private static int mccIndex;

        private static boolean areIndexesCached = false;

        CallFilterIterator(Cursor cursor) {
            super(cursor);
        }

        @Override
        protected void beforeRead(Cursor cursor) {
            // The flag makes the index lookup happen once per process rather than once per cursor.
            if (!areIndexesCached) {
                idIndex = cursor.getColumnIndex(Column.CallerId.name());
                mncIndex = cursor.getColumnIndex(Column.Mnc.name());
                mccIndex = cursor.getColumnIndex(Column.Mcc.name());

                areIndexesCached = true;
            }
        }

        @Override
        protected CallFilter readRow(Cursor cursor) {
            // CallerId is read as text, while Mnc and Mcc are read as integers.
            return new CallFilter(
                    cursor.getString(idIndex),
                    cursor.getInt(mncIndex),
                    cursor.getInt(mccIndex)
            );
        }
    }

    public static class CallFilter {
        private final String callerId;
        private final int mnc;
        private final int mcc;

        CallFilter(String callerId, int mnc, int mcc) {
            this.callerId = callerId;
            this.mnc = mnc;
            this.mcc = mcc;
        }

        public String getCallerId() {
            return callerId;
        }

        public int getMcc() {
            return mcc;
        }

        public int getMnc() {
            return mnc;
        }
    }
}
