package com.dorrarex.whocalls.feature.rateus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.offlinedb.domain.interactor.OfflineDbUpdateInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Rating by mail and the pop-up's showing report, through MailRate, MailClient and RateUsViewModel. */
@RunWith(RobolectricTestRunner.class)
public class RateUsMailTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** An implementation of the interface that records each call as "name args" and answers defaults. */
    @SuppressWarnings("unchecked")
    private <T> T recording(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            calls.add(m.getName() + (args == null ? "" : " " + java.util.Arrays.toString(args)));
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            return r == long.class ? (Object) 0L : null;
        });
    }

    private MailRate mailRate() {
        MailClient client = new MailClient(app, recording(LicenseManager.class), recording(OfflineDbUpdateInteractor.class),
                recording(Config.class), recording(Platform.class));
        return new MailRate(client, recording(ToastNotificator.class), recording(RateUsInteractor.class));
    }

    @Test
    public void mailRateOpensTheMailAppAndEndsTheFlowAsNotRated() {
        mailRate().rateByMail(false, RateUsSource.SpamList);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto", sent.getData().getScheme());
        assertEquals("Feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(calls.contains("onDone [false, SpamList]"));
    }

    @Test
    public void withoutAMailAppTheMailClientThrowsAndTheFlowIsNotEnded() {
        shadowOf(app).checkActivities(true);
        try {
            mailRate().rateByMail(true, RateUsSource.PopUp);
            fail();
        } catch (MailClient.MailClientNotFoundException expected) {
            assertTrue(calls.stream().noneMatch(c -> c.startsWith("onDone") || c.startsWith("show")));
        }
    }

    @Test
    public void onlyThePopUpReportsItsShowingAndOnlyOnce() {
        RateUsViewModel viewModel = new RateUsViewModel(recording(RateUsInteractor.class), null, null);
        viewModel.setSource(RateUsSource.SpamList);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.onShown();
        assertTrue(calls.isEmpty());

        viewModel.resetHandled();
        viewModel.setSource(RateUsSource.PopUp);
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.onShown();
        viewModel.onShown();
        assertEquals(List.of("onPopUpShown"), calls);
    }

    @Test
    public void thePopUpShownThroughShowDialogIsReported() {
        RateUsViewModel viewModel = new RateUsViewModel(recording(RateUsInteractor.class), null, null);
        viewModel.setSource(RateUsSource.PopUp);
        viewModel.resetHandled();
        viewModel.showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        viewModel.onShown();
        assertEquals(List.of("onPopUpShown"), calls);
    }
}
