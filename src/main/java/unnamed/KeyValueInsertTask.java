/*
 * Unit of work that writes one key/value row through a DatabaseFactory built from the inherited
 * engine.
 */
package unnamed;

import android.content.ContentValues;

public class KeyValueInsertTask extends BaseItem {
    private final String key;
    private final String value;

    public KeyValueInsertTask(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean performWork() {
        // A new DatabaseFactory is created on every call, using the engine field inherited from
        // BaseItem.
        final DatabaseFactory database = new DatabaseFactory(engine);
        final ContentValues contentValues = new ContentValues();
        // Column keys come from the enum constant names, so renaming a constant changes the column
        // written.
        contentValues.put(DatabaseFactory.Column.Key.name(), key);
        contentValues.put(DatabaseFactory.Column.Value.name(), value);
        database.insert(contentValues);
        // Returns true whatever insert does, so callers cannot learn the insert outcome from this
        // value.
        return true;
    }
}
