package com.dorrarex.whocalls.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhoCallsDatabaseTest {
    @Test
    public void upsertInsertsThenUpdatesTheSettingByKey() throws Exception {
        WhoCallsDatabase db = new WhoCallsDatabase(RuntimeEnvironment.getApplication());
        ContentValues key = new ContentValues();
        key.put("Key", "region");
        String where = "Key = ?";
        String[] args = {"region"};

        ContentValues first = new ContentValues();
        first.put("Value", "ru");
        db.upsert(WhoCallsDatabase.TableName.Settings, first, key, where, args);
        ContentValues second = new ContentValues();
        second.put("Value", "de");
        db.upsert(WhoCallsDatabase.TableName.Settings, second, key, where, args);

        try (Cursor cursor = db.queryRows(WhoCallsDatabase.TableName.Settings, new String[]{"Value"}, where, args, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("de", cursor.getString(0));
        }
        assertEquals(1, db.runUpdate("UPDATE Settings SET Value = ? WHERE Key = ?", new String[]{"fr", "region"}));
    }
}
