package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.dorrarex.whocalls.impl.WhoCallsDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for workflow with table Settings (key/value pairs)
 */
public class DatabaseFactory extends CursorResults {

    public DatabaseFactory(WhoCallsDatabase source) {
        super(source);
    }

    /**
     * Reads every key/value row of the Settings table
     *
     * @return map of key to value
     */
    public Map<String, String> loadAll() {
        Map<String, String> values = new HashMap<>();
        Cursor cursor = source.queryRows(WhoCallsDatabase.TableName.Settings,
                new String[]{Column.Key.name(), Column.Value.name()}, null, null, null, null, null);
        if (cursor == null) {
            return values;
        }
        try {
            while (cursor.moveToNext()) {
                // ConcurrentHashMap in PreferenceCache takes no null values
                if (!cursor.isNull(1)) {
                    values.put(cursor.getString(0), cursor.getString(1));
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    /**
     * Saves or replaces one key/value row; Key is unique
     *
     * @param contentValues - content of row
     */
    public void insert(ContentValues contentValues) {
        source.insertOrReplace(WhoCallsDatabase.TableName.Settings, contentValues);
    }

    /**
     * Constant names are used as column names.
     */
    public enum Column {
        Key,
        Value
    }
}
