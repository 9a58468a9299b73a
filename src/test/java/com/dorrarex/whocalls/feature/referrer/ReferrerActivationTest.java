package com.dorrarex.whocalls.feature.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.referrer.data.Base64Decoder;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerActivationInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor;
import com.dorrarex.whocalls.feature.referrer.domain.error.LicenseAlreadyActivated;
import com.dorrarex.whocalls.feature.referrer.domain.error.ParseActivationCodeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import io.reactivex.Single;

/** An install referrer carrying an encoded activation code activates the licence with that code. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerActivationTest {
    private static final String KEY = "k3y";

    private final List<String> activatedCodes = new ArrayList<>();
    private boolean premium;
    private DynamicLinksActivationCodeStorage storage;
    private ReferrerActivationInteractor interactor;

    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Before
    public void setUp() {
        Config config = proxy(Config.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getReferrerActivationCodeParam": return "ac";
                case "getReferrerActivationCodeKey": return KEY;
                default: return null;
            }
        });
        WhoCallsLicense license = proxy(WhoCallsLicense.class,
                (p, m, a) -> "isPremium".equals(m.getName()) ? premium : null);
        LicenseManager licenseManager = proxy(LicenseManager.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getLicense": return license;
                case "activateByToken":
                    activatedCodes.add(((ActivationToken) a[0]).getCode());
                    return Single.just(license);
                default: return null;
            }
        });
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("referrer", Context.MODE_PRIVATE);
        storage = new DynamicLinksActivationCodeStorage(preferences, licenseManager);
        ReferrerExtractor extractor = new ReferrerExtractor(storage, new Base64Decoder(), config);
        interactor = new ReferrerActivationInteractor(extractor, licenseManager, config);
    }

    private static String encode(String code) {
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    @Test
    public void storedReferrerCodeIsDecodedAndActivated() {
        storage.saveReferrer("utm_source=store&ac=" + encode("ABCDE-12345-FGHIJ") + "&utm_medium=x");

        interactor.activateLicense().blockingGet();

        assertEquals(1, activatedCodes.size());
        assertEquals("ABCDE-12345-FGHIJ", activatedCodes.get(0));
    }

    @Test
    public void withoutCodeOrWhilePremiumNothingIsActivated() {
        storage.saveReferrer("utm_source=store");
        Throwable noCode = interactor.activateLicense().ignoreElement().blockingGet();
        assertTrue(noCode instanceof ParseActivationCodeException);

        premium = true;
        storage.saveReferrer("ac=" + encode("ABCDE-12345-FGHIJ"));
        Throwable alreadyPremium = interactor.activateLicense().ignoreElement().blockingGet();
        assertTrue(alreadyPremium instanceof LicenseAlreadyActivated);

        assertTrue(activatedCodes.isEmpty());
    }
}
