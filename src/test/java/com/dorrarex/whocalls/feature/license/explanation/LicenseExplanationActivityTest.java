package com.dorrarex.whocalls.feature.license.explanation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dorrarex.whocalls.core.di.AppComponent;
import com.dorrarex.whocalls.core.di.Injector;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.di.LicenseExplanationComponent;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * The explanation screen opened with a store's data shows that store's explanation, its
 * fragment injected through the app component.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseExplanationActivityTest {

    @Test
    public void explanationShowsTheStoresText() {
        Browser browser = (Browser) Proxy.newProxyInstance(Browser.class.getClassLoader(),
                new Class<?>[]{Browser.class}, (proxy, method, args) -> null);
        LicenseExplanationComponent component = fragment -> LicenseExplanationFragment_MembersInjector.injectBrowser(fragment, browser);
        Injector.setAppComponent((AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class},
                (proxy, method, args) -> method.getName().equals("plusLicenseExplanationComponent") ? component : null));
        Context context = RuntimeEnvironment.getApplication();

        LicenseExplanationActivity activity = Robolectric.buildActivity(LicenseExplanationActivity.class,
                LicenseExplanationActivity.Companion.createIntent(context,
                        LicenseExplanationDataExt.toLicenseExplanationData(Store.APP_GALLERY))).setup().get();

        TextView text = activity.findViewById(ViewIds.license_agreement_text);
        assertTrue(text.getText().toString().startsWith(context.getString(StringIds.license_explanation_huawei).split(" <a")[0]));
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("https://consumer.huawei.com/ru/support/", links[0].getURL());
        LicenseExplanationFragment fragment = (LicenseExplanationFragment)
                activity.getSupportFragmentManager().getFragments().get(0);
        assertSame(browser, fragment.browser);
    }
}
