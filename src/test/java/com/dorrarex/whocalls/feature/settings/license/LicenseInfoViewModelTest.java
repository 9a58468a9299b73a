package com.dorrarex.whocalls.feature.settings.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.State;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;
import com.dorrarex.whocalls.feature.settings.license.LicenseInfoViewModel.LicenseInfoState;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PluralsUtils;

/**
 * The licence info screen's model, fed by the licence manager, picks the paused or expired
 * description (plurals) and offers a purchase instead of subscription management.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseInfoViewModelTest {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private static LicenseInfoViewModel screenFor(State state, long activeUntilFromNow) {
        WhoCallsLicense license = new WhoCallsLicenseImpl.Builder().setState(state)
                .setActiveUntil(new Date(System.currentTimeMillis() + activeUntilFromNow)).build();
        LicenseManager manager = answering(LicenseManager.class, Observable.just(license));
        Config config = answering(Config.class, null);
        MailClient mail = new MailClient(RuntimeEnvironment.getApplication(), manager,
                answering(OfflineDbUpdateInteractor.class, null), config, answering(Platform.class, null));
        return LicenseInfoViewModel_Factory.create(() -> answering(Browser.class, null), () -> mail, () -> manager,
                () -> answering(Analytics.class, null), () -> config, () -> answering(Router.class, null),
                () -> null, Schedulers::trampoline, Schedulers::trampoline).get();
    }

    /** Another part's interface whose every call answers the given value (the licence stream). */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getReturnType().isInstance(answer) ? answer : null);
    }

    private static String description(LicenseInfoViewModel model) {
        Context context = RuntimeEnvironment.getApplication();
        return PluralsUtils.getQuantityString2(context, model.getPausedDescriptionStrResId(),
                model.getDaysRemaining().getValue());
    }

    @Test
    public void pausedAndExpiredLicencesDescribeThemselvesAndOfferPurchase() {
        LicenseInfoViewModel paused = screenFor(State.Paused, 3 * DAY - 1000);
        assertEquals(LicenseInfoState.PAUSED, paused.getLicenseState().getValue());
        assertEquals(Boolean.TRUE, paused.isPurchaseActionAvailable().getValue());
        assertFalse(paused.isManageSubscriptionsActionAvailable().getValue());
        assertTrue(description(paused), description(paused).contains("paused") && description(paused).contains("3 more days"));

        LicenseInfoViewModel expired = screenFor(State.Expired, -DAY);
        assertEquals(LicenseInfoState.EXPIRED, expired.getLicenseState().getValue());
        assertEquals(Boolean.FALSE, expired.isLicenseActive().getValue());
        assertTrue(description(expired), description(expired).contains("expired"));
    }
}
