/*
 * Reads and writes the Categories table, where each row holds a category id, a name and a
 * timestamp. loadCategories groups the rows by timestamp into one CacheEntry per timestamp, each
 * mapping category id to name, and also adds every distinct timestamp to the caller's set.
 * saveCategories writes every id and name of one entry under that entry's timestamp inside a
 * single transaction. Both methods swallow exceptions: loading returns whatever was grouped before
 * the failure, and saving skips the commit.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.SparseArray;

import com.dorrarex.whocalls.impl.TimestampedNameMap;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.dorrarex.whocalls.internals.CacheEntry;

import java.util.HashSet;

/**
 * Dao contains data access methods to Categories data source collection.
 */
public class CategoryDao extends CursorResults {

    /**
     * @param source database to obtain access to tables
     */
    public CategoryDao(WhoCallsDatabase source) {
        super(source);
    }

    /**
     * Loads categories mapped with timestamp.
     *
     * @param outTimestamps out. Collection of timestamps found in the table.
     * @return map with timestamp related names.
     */
    public SparseArray<CacheEntry> loadCategories(HashSet<Integer> outTimestamps) {
        SparseArray<CacheEntry> map = new SparseArray<>();
        // The projection lists the columns in CategoryColumn's declaration order, which is why
        // ordinal() works as the cursor column index below; reordering either list would mix up
        // the columns.
        Cursor cursor = source.queryRows(WhoCallsDatabase.TableName.Categories,
                new String[] {
                        CategoryColumn.CategoryId.name(),
                        CategoryColumn.Name.name(),
                        CategoryColumn.Timestamp.name()
                }, null, null, null, null, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int timestamp = cursor.getInt(CategoryColumn.Timestamp.ordinal());
                    int categoryId = cursor.getInt(CategoryColumn.CategoryId.ordinal());
                    String name = cursor.getString(CategoryColumn.Name.ordinal());
                    // The first row for a timestamp creates its entry and records the timestamp,
                    // and later rows join that entry. For example, the rows (1,"A",100),
                    // (2,"B",100) and (3,"C",200) give two entries and the timestamps {100, 200}.
                    CacheEntry entry = map.get(timestamp);
                    if (entry == null) {
                        entry = new TimestampedNameMap(timestamp, new SparseArray());
                        // SparseArray.append is fastest when timestamps arrive in ascending order,
                        // but it still places out-of-order keys correctly.
                        map.append(timestamp, entry);
                        outTimestamps.add(timestamp);
                    }
                    entry.getValues().append(categoryId, name);
                }
            }
        } catch (Exception ignored) {
            // do nothing, return what was loaded so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Saves categories in database.
     *
     * @param entry category names mapped by category id, with their timestamp
     */
    public void saveCategories(CacheEntry entry) {
        // commitTransaction is reached only after every upsert has returned. The finally block
        // calls finishTransaction whether or not the commit ran.
        source.startTransaction();
        try {
            // Both ContentValues objects are reused and cleared on every pass, so no value from
            // the previous id carries into the next row.
            ContentValues values = new ContentValues();
            ContentValues wh = new ContentValues();
            for (int i = 0; i < entry.getValues().size(); i++) {
                values.clear();
                wh.clear();
                int id = entry.getValues().keyAt(i);
                String name = entry.getValues().valueAt(i);
                values.put(CategoryColumn.Name.name(), name);
                wh.put(CategoryColumn.CategoryId.name(), id);
                wh.put(CategoryColumn.Timestamp.name(), entry.getTimestamp());
                // The key columns and the selection both match on the id and timestamp pair, so id
                // 5 at timestamp 100 and id 5 at timestamp 200 are distinct rows.
                source.upsert(WhoCallsDatabase.TableName.Categories, values, wh,
                        CategoryColumn.CategoryId.name() + " = ? AND " +
                                CategoryColumn.Timestamp.name() + " = ?",
                        new String[] { String.valueOf(id), String.valueOf(entry.getTimestamp()) });
            }
            source.commitTransaction();
        } catch (Exception ignored) {
            //do nothing
        } finally {
            source.finishTransaction();
        }

    }

    /**
     * The declaration order doubles as the query's column index, so reordering these constants
     * changes which column each getter reads.
     */
    public enum CategoryColumn {
        CategoryId,
        Name,
        Timestamp
    }
}
