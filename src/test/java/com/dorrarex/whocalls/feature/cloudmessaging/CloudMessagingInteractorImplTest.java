package com.dorrarex.whocalls.feature.cloudmessaging;

import static org.junit.Assert.assertEquals;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.cloudmessaging.data.CloudMessageWrapper;
import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParserImpl;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A push message becomes a notification, with its link only when the link is valid. */
@RunWith(RobolectricTestRunner.class)
public class CloudMessagingInteractorImplTest {
    private final List<Object[]> shown = new ArrayList<>();
    private final List<String> opened = new ArrayList<>();

    @Test
    public void pushShowsNotificationWithValidLinkOnly() {
        DefaultNotificator notificator = (DefaultNotificator) Proxy.newProxyInstance(DefaultNotificator.class.getClassLoader(),
                new Class<?>[]{DefaultNotificator.class}, (p, m, a) -> {
                    if ("showCallNotification".equals(m.getName())) shown.add(a);
                    return null;
                });
        Browser browser = (Browser) Proxy.newProxyInstance(Browser.class.getClassLoader(), new Class<?>[]{Browser.class},
                (p, m, a) -> {
                    if ("openUrl".equals(m.getName())) opened.add((String) a[0]);
                    return m.getReturnType() == boolean.class ? false : null;
                });
        CloudMessagingInteractorImpl interactor = new CloudMessagingInteractorImpl(notificator, new UriParserImpl(), browser);

        interactor.handleMessage(new CloudMessageWrapper("Offer", "Year for less", "https://vendor.example/offer?screen=license", true));
        interactor.handleMessage(new CloudMessageWrapper(null, null, "not a link", false));

        assertEquals(2, shown.size());
        assertEquals(Arrays.asList("Offer", "Year for less", true), Arrays.asList(shown.get(0)[0], shown.get(0)[1], shown.get(0)[3]));
        assertEquals("https://vendor.example/offer?screen=license", String.valueOf(((LinkWrapper) shown.get(0)[2]).getUri()));
        assertEquals(Arrays.asList("", "", null, false), Arrays.asList(shown.get(1)));

        interactor.handleUrl("not a link");
        interactor.handleUrl("https://vendor.example/help");
        assertEquals(Arrays.asList("https://vendor.example/help"), opened);
    }
}
