package unnamed;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.impl.WhoCallsDatabase;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's key/value settings: the database worker's insert task and the load at start-up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTableTest {

    @Test
    public void storedValuesLoadBackAndALaterValueReplacesTheKey() throws Exception {
        WhoCallsDatabase database = new WhoCallsDatabase(RuntimeEnvironment.getApplication());

        new KeyValueInsertTask("InstallationId", "A1").execute(database);
        new KeyValueInsertTask("DefaultRegionCode", "RU").execute(database);
        new KeyValueInsertTask("InstallationId", "B2").execute(database);

        Map<String, String> values = new DatabaseFactory(database).loadAll();
        assertEquals("B2", values.get("InstallationId"));
        assertEquals("RU", values.get("DefaultRegionCode"));
        assertEquals(2, values.size());
    }
}
