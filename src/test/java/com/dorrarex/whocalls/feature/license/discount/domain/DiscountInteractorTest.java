package com.dorrarex.whocalls.feature.license.discount.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepositoryImpl;
import com.dorrarex.whocalls.feature.license.discount.di.DiscountModule;
import com.dorrarex.whocalls.feature.remote.RemoteConfigDataProvider;

import io.reactivex.Observable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The discount code of the remote config is offered on the purchase screen once the EULA was
 * accepted, unless the code is already in the settings' discount set.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountInteractorTest {

    private final Set<String> discountSet = new HashSet<>();
    private boolean eulaAccepted;

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private DiscountInteractor startedInteractor() {
        DiscountInteractor interactor = new DiscountModule().provideDiscountInteractor(
                proxy(MobileServicesInteractor.class, (p, m, a) -> MobileServiceType.GOOGLE),
                new DiscountRepositoryImpl(proxy(RemoteConfigDataProvider.class,
                        (p, m, a) -> "getConfigJson".equals(m.getName()) ? "spring_sale" : Observable.never())),
                new UiLeavedNotifier(), proxy(Analytics.class, (p, m, a) -> null),
                proxy(EulaManager.class, (p, m, a) -> eulaAccepted),
                proxy(SettingsStorage.class, (p, m, a) -> discountSet));
        interactor.reset();
        return interactor;
    }

    @Test
    public void remoteCodeOfferedAfterEulaUnlessInDiscountSet() {
        assertFalse(startedInteractor().isDiscountAvailable());

        eulaAccepted = true;
        DiscountInteractor interactor = startedInteractor();
        assertTrue(interactor.isDiscountAvailable());
        assertEquals("spring_sale", interactor.getDiscountCode());

        discountSet.add("spring_sale");
        assertFalse(interactor.isDiscountAvailable());
    }
}
