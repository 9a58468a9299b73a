/*
 * Picks the DiscountInteractor implementation from the device's preferred mobile service. HUAWEI
 * gets a HuaweiDiscountInteractor that takes no dependencies. GOOGLE, NOT_SET and
 * NOTHING_AVAILABLE all get a DiscountInteractorImpl wired to the EULA manager, repository,
 * UI-leave notifier, analytics and settings storage. The service is queried again on every call of
 * the provider method, so the choice reflects the service at that moment.
 */
package com.dorrarex.whocalls.feature.license.discount.di;

import com.dorrarex.whocalls.core.navigation.UiLeavedNotifier;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.license.discount.data.DiscountRepository;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractor;
import com.dorrarex.whocalls.feature.license.discount.domain.DiscountInteractorImpl;
import com.dorrarex.whocalls.feature.license.discount.domain.HuaweiDiscountInteractor;

import kotlin.NoWhenBranchMatchedException;

public final class DiscountModule {

    public final DiscountInteractor provideDiscountInteractor(MobileServicesInteractor mobileServicesInteractor,
                                                              DiscountRepository repository,
                                                              UiLeavedNotifier uiLeavedNotifier,
                                                              Analytics analytics,
                                                              EulaManager eulaManager,
                                                              SettingsStorage localPreferences) {
        // Kotlin default-argument call: the boolean parameter takes its declared default value
        MobileServiceType mobileServiceType = MobileServicesInteractor.MobileServicesInteractorDefaults.getPreferredMobileService(
                mobileServicesInteractor, false, 1, null);
        // A null mobileServiceType throws NullPointerException here, before any case is matched.
        switch (mobileServiceType) {
            case HUAWEI:
                return new HuaweiDiscountInteractor();
            case GOOGLE:
            case NOT_SET:
            case NOTHING_AVAILABLE:
                // All non-Huawei services share one implementation, which takes eulaManager first,
                // in a different order from this method's parameters.
                return new DiscountInteractorImpl(eulaManager, repository, uiLeavedNotifier, analytics, localPreferences);
        }

        // Reached only when the value matches none of the four cases listed above.
        throw new NoWhenBranchMatchedException();
    }

}
