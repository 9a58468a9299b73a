package com.dorrarex.whocalls.feature.license.customization.purchasing.mts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorrarex.whocalls.feature.license.customization.purchasing.error.TeligentCancellingException;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentActivation;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentActivationRestoring;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.Extra;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense.State;

import io.reactivex.Single;

import java.lang.reflect.Proxy;

import org.junit.Test;

import unnamed.CancellingLicenseCustomizer;

/**
 * Operator subscription cancelling from the licence info screen: the cancel time is kept only when the
 * operator reports the subscription cancelled, and the still active licence then shows as being cancelled.
 */
public class TeligentPurchaseInteractorTest {

    private static final long NOW = 1_700_000_000_000L;

    /** The operator's answer to the auto-renewal-off request, and the kept cancel time. */
    private static class Operator implements TeligentSubscriptionApi {
        boolean cancels;
        Long cancelTime;

        @Override public Long getSubscriberId() { return cancelTime; }
        @Override public void setSubscriberId(Long id) { cancelTime = id; }
        @Override public Single<TeligentActivation> getLicense() { return Single.error(new IllegalStateException()); }
        @Override public Single<TeligentActivationRestoring> getSubscription() { return Single.error(new IllegalStateException()); }
        @Override public Single<Boolean> isActive() { return Single.just(!cancels); }
    }

    private final Operator operator = new Operator();
    private final TeligentPurchaseInteractor interactor = new TeligentPurchaseInteractor(operator,
            (LicenseManager) Proxy.newProxyInstance(LicenseManager.class.getClassLoader(),
                    new Class<?>[]{LicenseManager.class}, (p, m, a) -> { throw new AssertionError(m); }),
            () -> NOW);
    private final WhoCallsLicense renewing = new WhoCallsLicenseImpl.Builder()
            .setState(State.Active).setExtra(Extra.AutoRenewal).build();

    @Test
    public void cancelledAtOperatorShowsLicenseAsCancelling() {
        operator.cancels = true;
        interactor.cancelSubscription().test().assertComplete();

        assertEquals(Long.valueOf(NOW), operator.cancelTime);
        WhoCallsLicense shown = new CancellingLicenseCustomizer(operator, () -> NOW + 1).customize(renewing);
        assertEquals(State.Active, shown.getState());
        assertEquals(Extra.Cancelling, shown.getExtra());
    }

    @Test
    public void subscriptionStillActiveAtOperatorFailsAndKeepsNothing() {
        interactor.cancelSubscription().test().assertError(TeligentCancellingException.class);

        assertNull(operator.cancelTime);
        assertEquals(Extra.AutoRenewal,
                new CancellingLicenseCustomizer(operator, () -> NOW).customize(renewing).getExtra());
    }
}
