package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SMS anti-phishing intake: the SMS receiver's filter posts every link of a message to the broker's listeners. */
@RunWith(RobolectricTestRunner.class)
public class DefaultSmsFilterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<SmsEventListener> registered = new ArrayList<>();

    private static final class Recorder implements SmsEventListener {
        final List<SmsEvent> events = new ArrayList<>();
        final int priority;
        final boolean consume;

        Recorder(int priority, boolean consume) {
            this.priority = priority;
            this.consume = consume;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public boolean onEvent(AudioControllerBase event) {
            events.add((SmsEvent) event);
            return consume;
        }
    }

    private Recorder register(int priority, boolean consume) {
        Recorder recorder = new Recorder(priority, consume);
        ApiKeyProvider.getInstance(context).registerDetector(recorder);
        registered.add(recorder);
        return recorder;
    }

    @After
    public void unregister() {
        for (SmsEventListener listener : registered) {
            ApiKeyProvider.getInstance(context).unregisterDetector(listener);
        }
    }

    @Test
    public void eachLinkReachesTheListenersAndTheMessageIsNotBlocked() {
        Recorder recorder = register(0, false);

        boolean blocked = new DefaultSmsFilter().onSms(context, "+79001234567",
                "Your parcel: http://parcel-track.example.com/id now, or www.pay-fee.example", 0);

        assertFalse(blocked);
        assertEquals(2, recorder.events.size());
        assertEquals("http://parcel-track.example.com/id", recorder.events.get(0).url);
        assertEquals("www.pay-fee.example", recorder.events.get(1).url);
        assertEquals("+79001234567", recorder.events.get(0).phoneNumber);
        assertEquals(0, recorder.events.get(0).eventType);
    }

    @Test
    public void aListenerThatEndsTheEventKeepsItFromLowerPriorities() {
        Recorder low = register(0, false);
        Recorder high = register(10, true);

        new DefaultSmsFilter().onDataSms(context, "1234", "see http://a.example.org", new byte[0]);

        assertEquals(1, high.events.size());
        assertEquals(1, high.events.get(0).eventType);
        assertTrue(high.events.get(0).isFinished());
        assertTrue(low.events.isEmpty());
    }
}
