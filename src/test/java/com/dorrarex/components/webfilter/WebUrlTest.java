package com.dorrarex.components.webfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Links found in an SMS are kept in a set of WebUrl: spellings of one address count once.
 */
public class WebUrlTest {

    @Test
    public void spellingsOfOneAddressAreOneUrl() throws Exception {
        HashSet<WebUrl> urls = new HashSet<>(Arrays.asList(
                new WebUrl("example.com/login"),
                new WebUrl("http://user:secret@example.com/login#form"),
                new WebUrl("http://xn--e1afmkfd.xn--p1ai/pay"),
                new WebUrl("пример.рф/pay"),
                new WebUrl("https://example.com/login")));
        assertEquals(3, urls.size());
        assertNotEquals(new WebUrl("example.com/login"), new WebUrl("example.com/login2"));
        assertEquals("example.com", new WebUrl("example.com/login").getUrl().getHost());
    }
}
