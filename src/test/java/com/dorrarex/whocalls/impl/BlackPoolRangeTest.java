package com.dorrarex.whocalls.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrarex.whocalls.BlackPoolRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlackPoolTable;

/** My spam: a blocked number range is stored through the database worker, then matches numbers inside it. */
@RunWith(RobolectricTestRunner.class)
public class BlackPoolRangeTest {
    @Test
    public void addedRangeIsStoredAndMatchesOnlyNumbersInside() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WhoCallsDatabase db = new WhoCallsDatabase(app);
        DatabaseWorker.getInstance().attachDatabase(db);
        BlackPoolManagerImpl manager = new BlackPoolManagerImpl(app, new BlackPoolTable(app, db));

        manager.addRange("+74950000000", "+74959999999", "office", "robocalls");

        BlackPoolRange[] all = manager.getAllRanges();
        for (long end = System.currentTimeMillis() + 10000; all.length == 0 && System.currentTimeMillis() < end; all = manager.getAllRanges()) {
            Thread.sleep(20);
        }
        assertEquals(1, all.length);
        assertEquals("office", all[0].getComment());
        assertEquals("robocalls", all[0].getUserData());
        assertEquals(1, manager.findRanges("+74951234567").length);
        assertEquals(0, manager.findRanges("+74960000000").length);
    }
}
