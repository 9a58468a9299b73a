/*
 * Wraps the BlackPool table, where each row holds a phone-number range (From, To) with a comment
 * and user data. Writes and deletes call the inherited source directly. Every query passes the
 * shared projection plus a selection prepared in the static fields, then wraps the resulting
 * Cursor in a BlackPoolCursor that turns each row into a BlackPoolRange. Update and delete address
 * a row by its exact From/To pair.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dorrarex.whocalls.BlackPoolRange;
import com.dorrarex.whocalls.impl.BlackPoolRangeImpl;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;

public class BlackPoolTable extends CursorResults {

    public enum BlackPoolColumn {
        PhoneNumberFrom,
        PhoneNumberTo,
        Comment,
        UserData
    }

    /**
     * Projection used by every query in this class, so all cursors share one column layout, which
     * the cached indices in BlackPoolCursor depend on.
     */
    private static final String[] projection = WhoCallsDatabase.enumNames(BlackPoolColumn.class);
    private static final String rangeColumns = BlackPoolColumn.PhoneNumberFrom + ", " + BlackPoolColumn.PhoneNumberTo;
    /**
     * Both placeholders receive the same number, so a row matches when From <= number <= To with
     * both ends included; 100, 150 and 200 all match a 100–200 row.
     */
    private static final String inRangeSelection = " ? >= " + BlackPoolColumn.PhoneNumberFrom + " AND  ? <= " + BlackPoolColumn.PhoneNumberTo + " ";
    private static final String enclosingSelection = BlackPoolColumn.PhoneNumberFrom + " <= ? AND " + BlackPoolColumn.PhoneNumberTo + " >= ? ";
    private static final String exactRangeSelection = BlackPoolColumn.PhoneNumberFrom + " = ? AND " + BlackPoolColumn.PhoneNumberTo + " = ? ";

    private final Context context;

    public BlackPoolTable(Context context, WhoCallsDatabase database) {
        super(database);
        this.context = context;
    }
    
    public void insert(ContentValues values) {
        source.insertIgnore(WhoCallsDatabase.TableName.BlackPool, values);
    }
    
    /**
     * Matches only the row with exactly this From/To pair; a stored range that merely overlaps,
     * such as 100–250 when 100–200 is given, is left unchanged.
     */
    public void update(String phoneNumberFrom, String phoneNumberTo, ContentValues values) {
        source.updateOrIgnore(WhoCallsDatabase.TableName.BlackPool, values, exactRangeSelection, new String[]{phoneNumberFrom, phoneNumberTo});
    }
    
    public CursorResults.CursorIterator<BlackPoolRange> queryAll() {
        return new BlackPoolCursor(context, source.queryRows(WhoCallsDatabase.TableName.BlackPool, projection,
             null, null, null, null, rangeColumns));
    }

    public CursorResults.CursorIterator<BlackPoolRange> queryExactRange(String phoneNumberFrom, String phoneNumberTo) {
        return new BlackPoolCursor(context, source.queryRows(WhoCallsDatabase.TableName.BlackPool, projection,
                exactRangeSelection, new String[] {phoneNumberFrom, phoneNumberTo}, null, null, rangeColumns));
    }

    public CursorResults.CursorIterator<BlackPoolRange> queryContainingNumber(String phoneNumber) {
        return new BlackPoolCursor(context, source.queryRows(WhoCallsDatabase.TableName.BlackPool, projection,
                inRangeSelection, new String[] {phoneNumber, phoneNumber}, null, null, rangeColumns));
    }

    /**
     * The argument order (to, from) makes this return every stored range that overlaps the given
     * one: stored From <= given To and stored To >= given From. Stored 100–200 with query 150–300
     * matches, since 100 <= 300 and 200 >= 150; with query 201–300 it fails, since 200 < 201.
     */
    public CursorResults.CursorIterator<BlackPoolRange> queryEnclosingRange(String phoneNumberFrom, String phoneNumberTo) {
        return new BlackPoolCursor(context, source.queryRows(WhoCallsDatabase.TableName.BlackPool, projection,
                enclosingSelection, new String[] {phoneNumberTo, phoneNumberFrom}, null, null, rangeColumns));
    }

    public void delete(String phoneFrom, String phoneTo) {
        source.deleteRows(WhoCallsDatabase.TableName.BlackPool, exactRangeSelection, new String[] {phoneFrom, phoneTo});
    }
    
    static class BlackPoolCursor extends CursorResults.CursorIterator<BlackPoolRange> {
        /**
         * Static, so the column indices are looked up the first time beforeRead runs in any
         * BlackPoolCursor and are then reused by all later cursors in the process.
         */
        private static boolean indicesResolved;
        private static int fromIndex;
        private static int toIndex;
        private static int commentIndex;
        private static int userDataIndex;
        
        private final Context context;
        
        BlackPoolCursor(Context context, Cursor source) {
            super(source);
            this.context = context;
        }
        
        @Override
        protected void beforeRead(Cursor cursor) {
            if (!indicesResolved) {
                indicesResolved = true;
                fromIndex = cursor.getColumnIndex(BlackPoolColumn.PhoneNumberFrom.name());
                toIndex = cursor.getColumnIndex(BlackPoolColumn.PhoneNumberTo.name());
                commentIndex = cursor.getColumnIndex(BlackPoolColumn.Comment.name());
                userDataIndex = cursor.getColumnIndex(BlackPoolColumn.UserData.name());
            }
        }
        
        @Override
        protected BlackPoolRange readRow(Cursor cursor) {
            return new BlackPoolRangeImpl(context, cursor.getLong(fromIndex), cursor.getLong(toIndex),
                    cursor.getString(commentIndex), cursor.getString(userDataIndex));
        }
    }
}
