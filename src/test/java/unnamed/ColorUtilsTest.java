package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Overlaying colours: an opaque front colour covers the back colour, a half-transparent one mixes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void theFrontColourCoversTheBackColour() {
        assertEquals(Color.BLUE, ColorUtils.overlayColor(Color.RED, Color.BLUE));
        assertEquals(Color.argb(255, 127, 0, 128), ColorUtils.overlayColor(Color.RED, Color.argb(128, 0, 0, 255)));
    }
}
