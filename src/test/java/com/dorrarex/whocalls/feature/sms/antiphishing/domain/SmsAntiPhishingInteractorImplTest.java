package com.dorrarex.whocalls.feature.sms.antiphishing.domain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.who_calls.MainActivity;
import com.dorrarex.whocalls.antiphishing.SmsAntiPhishingManagerImpl;
import com.dorrarex.whocalls.core.WhoCallsApp;
import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.antiphishing.AntiPhishingChecker;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataVerdictProvider;
import com.dorrarex.whocalls.feature.contactinfo.data.internal.LocalCategoriesVersionedProcessor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver;
import com.dorrarex.whocalls.impl.PreferenceCache;
import com.dorrarex.whocalls.impl.WhoCallsDatabase;
import com.dorrarex.whocalls.sdk.SdkWrapper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.ApiKeyProvider;
import unnamed.DatabaseFactory;
import unnamed.SmsAntiPhishingHandler;
import unnamed.StringIds;

/** J3.1: an incoming SMS with a phishing link, through the SMS receiver and the scan, ends in a phishing notification. */
@RunWith(RobolectricTestRunner.class)
public class SmsAntiPhishingInteractorImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SmsAntiPhishingManagerImpl manager;

    /** An interface answering the named methods and defaults elsewhere (an enum's first value, an empty list or array, a stub). */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (answers.containsKey(m.getName())) return answers.get(m.getName());
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == long.class || r == int.class) return r == long.class ? (Object) 0L : (Object) 0;
            if (r == List.class) return Collections.emptyList();
            if (r.isArray()) return java.lang.reflect.Array.newInstance(r.getComponentType(), 0);
            return r.isEnum() ? r.getEnumConstants()[0] : r.isInterface() ? stub(r, Collections.emptyMap()) : null;
        });
    }

    /** A GSM SMS-DELIVER PDU (7-bit text) from an international number. */
    private static byte[] pdu(String number, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String digits = number.substring(1) + (number.length() % 2 == 0 ? "F" : "");
        out.write(0); out.write(4); out.write(number.length() - 1); out.write(0x91);
        for (int i = 0; i < digits.length(); i += 2) out.write(Character.digit(digits.charAt(i), 16) | Character.digit(digits.charAt(i + 1), 16) << 4);
        out.write(0); out.write(0); out.write(new byte[]{0x52, 0x10, 0x71, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        out.write(text.length());
        int bits = 0, acc = 0;
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8) out.write(acc & 0xff);
        }
        if (bits > 0) out.write(acc);
        return out.toByteArray();
    }

    @After
    public void tearDown() {
        if (manager != null) manager.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void phishingLinkInAnSmsIsNotified() throws Exception {
        TestScheduler timer = new TestScheduler();
        WhoCallsApp.mainActivityClass = MainActivity.class; // as the app's onCreate sets it for its notifications
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        // the SDK's manager as WhoCallsManagerImpl builds it (the URL client it takes is unused)
        Constructor<PreferenceCache> cache = PreferenceCache.class.getDeclaredConstructor(DatabaseFactory.class);
        cache.setAccessible(true);
        manager = new SmsAntiPhishingManagerImpl(context, ApiKeyProvider.getInstance(context), null,
                cache.newInstance(new DatabaseFactory(new WhoCallsDatabase(context))), null);
        SdkWrapper sdk = stub(SdkWrapper.class, Map.of("getSmsAntiPhishingManager", manager));
        PhoneNumberDataSource contacts = new PhoneNumberDataSource(context, sdk, new Gson(), new LocalCategoriesVersionedProcessor(context),
                stub(OfflineDbRepository.class, Collections.emptyMap()), new PhoneNumberDataVerdictProvider());
        WhoCallsLicense premium = stub(WhoCallsLicense.class, Map.of("isPremium", true));
        SmsAntiPhishingInteractorImpl interactor = new SmsAntiPhishingInteractorImpl(
                stub(LicenseManager.class, Map.of("getLicense", premium, "getLicenseObservable", Observable.never())),
                new SmsAntiPhishingHandler(sdk), contacts, stub(SettingsStorage.class, Map.of("isSmsAntiPhishingEnabled", true)),
                stub(PermissionsRepository.class, Map.of("hasPermissionGroup", true)), new RuntimePermissionsObserver(),
                new AntiPhishingChecker(context), stub(Analytics.class, Collections.emptyMap()), Schedulers.trampoline());
        new SmsAntiPhishingEventsObserver(context, stub(Analytics.class, Collections.emptyMap()), interactor,
                stub(Platform.class, Collections.emptyMap()), Schedulers.trampoline(), Schedulers.trampoline()).startObserving();
        interactor.refresh();

        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").setPackage(context.getPackageName())
                .putExtra("pdus", new Object[]{pdu("+15550100777", "Your parcel is held: http://phishing.test/pay now")}));
        shadowOf(Looper.getMainLooper()).idle();
        timer.advanceTimeBy(3, TimeUnit.SECONDS);

        String title = context.getString(StringIds.sms_anti_phishing_view_notification_title_phishing);
        boolean shown = false;
        for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            shown |= "whocalls_sms_anti_phishing_channel".equals(n.getChannelId()) && title.contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        assertTrue(shown);
    }
}
