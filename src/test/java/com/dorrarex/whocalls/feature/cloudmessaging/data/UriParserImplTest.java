package com.dorrarex.whocalls.feature.cloudmessaging.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriParserImplTest {
    private final UriParserImpl parser = new UriParserImpl();

    @Test
    public void pushLinksAreCheckedBeforeTheyAreParsed() {
        assertTrue(parser.isValidUrl("https://vendor.example/offer?screen=license"));
        assertFalse(parser.isValidUrl("not a link"));

        LinkWrapper link = parser.parse("https://vendor.example/offer?screen=license");
        assertEquals("license", parser.getQueryParameter(link, "screen"));
        assertNull(parser.getQueryParameter(link, "link"));
    }
}
