package com.dorrarex.whocalls.feature.activationcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor;
import com.dorrarex.whocalls.feature.license.data.exceptions.ActivationBadCodeException;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Activating a licence by code, through ActivationCodeViewModel, LicenseManager.activateByToken and MailClient. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Object activation) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getName().equals("activateByToken")) return activation;
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return r == long.class ? (Object) 0L : null;
        });
    }

    private ActivationCodeViewModel viewModel(Single<WhoCallsLicense> activation) {
        MailClient mail = new MailClient(app, answering(LicenseManager.class, null), answering(OfflineDbUpdateInteractor.class, null),
                answering(Config.class, null), answering(Platform.class, null));
        return new ActivationCodeViewModel(answering(LicenseManager.class, activation), mail, answering(LicenseScreenController.class, null),
                answering(PurchaseInteractor.class, null), Schedulers.trampoline(), Schedulers.trampoline(),
                answering(TimeProvider.class, null), answering(Analytics.class, null));
    }

    @Test
    public void anActivatedCodeEndsIdleWithTheActivatedEvent() {
        ActivationCodeViewModel viewModel = viewModel(Single.just(answering(WhoCallsLicense.class, null)));
        viewModel.activateCode("ABCDE-FGHIJ-KLMNO-PQRST");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ActivationCodeIdle.INSTANCE, viewModel.getState().getValue());
        assertNotNull(viewModel.getActivated().getValue());
    }

    @Test
    public void aRefusedCodeShowsInvalidAndSupportMailCarriesTheFailure() {
        ActivationCodeViewModel viewModel = viewModel(Single.error(new ActivationBadCodeException(403)));
        viewModel.activateCode("ABCDE-FGHIJ-KLMNO-PQRST");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ActivationCodeInvalid.INSTANCE, viewModel.getState().getValue());

        viewModel.contactSupport();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("License activation problem", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Status code: 403"));
    }
}
