package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarex.whocalls.core.di.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;

import java.util.Date;

/**
 * The licence Gson reads dates as UTC timestamps or epoch milliseconds and writes them back as
 * timestamps.
 */
public class DefaultTypeAdapterTest {

    static final class Period {
        Date activeUntil;
        Date graceUntil;
    }

    @Test
    public void datesReadAndWrittenAsUtcTimestamps() {
        Gson gson = GsonFactory.createGson();
        Period period = gson.fromJson("{\"activeUntil\":\"2024-01-02T03:04:05Z\",\"graceUntil\":86400000}", Period.class);
        assertEquals(1704164645000L, period.activeUntil.getTime());
        assertEquals(86400000L, period.graceUntil.getTime());
        assertEquals("{\"activeUntil\":\"2024-01-02T03:04:05Z\",\"graceUntil\":\"1970-01-02T00:00:00Z\"}", gson.toJson(period));

        Period empty = gson.fromJson("{\"activeUntil\":null}", Period.class);
        assertNull(empty.activeUntil);
    }

    @Test(expected = JsonParseException.class)
    public void malformedDateFails() {
        GsonFactory.createGson().fromJson("{\"activeUntil\":\"tomorrow\"}", Period.class);
    }
}
