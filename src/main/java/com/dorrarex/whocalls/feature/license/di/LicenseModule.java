/*
 * Chooses and assembles the license-handling objects. createLicenseCustomizer picks a
 * LicenseCustomizer by vendor. provideLicenseManagerImpl hands a customizer, together with the
 * state, repository, scheduler, broadcast and analytics collaborators, to a new
 * LicenseManagerImpl.
 */
package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.platform.Vendor;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.LicenseManagerImpl;
import com.dorrarex.whocalls.feature.license.LicenseScheduler;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumBroadcastSender;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi;
import com.dorrarex.whocalls.feature.license.interfaces.AnalyticsDataInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseStateInteractor;
import com.dorrarex.whocalls.feature.license.NoopLicenseCustomizer;

import dagger.Lazy;

import io.reactivex.Scheduler;

import kotlin.Unit;

import unnamed.CancellingLicenseCustomizer;

public class LicenseModule {

    /**
     * Only Vendor.MTS gets a CancellingLicenseCustomizer, which receives the subscription API and
     * the time provider. Every other vendor value, null included since the check uses ==, gets a
     * NoopLicenseCustomizer that takes no dependencies.
     */
    LicenseCustomizer createLicenseCustomizer(CustomizationConfig customConfig,
                                              TeligentSubscriptionApi teligentSubscriptionApi,
                                              TimeProvider timeProvider) {
        if (customConfig.getVendor() == Vendor.MTS) {
            return new CancellingLicenseCustomizer(teligentSubscriptionApi, timeProvider);
        }
        return new NoopLicenseCustomizer();
    }

    /**
     * The parameters arrive in a different order from the LicenseManagerImpl constructor: the
     * customizer moves near the end, and the application status receiver comes before context and
     * config. Keep the mapping below in sync when adding arguments. The receiver stays wrapped in
     * Lazy and get() is never called on it here, so it is not resolved while the manager is built.
     */
    public LicenseManagerImpl provideLicenseManagerImpl(LicenseStateInteractor licenseStateInteractor,
                                                        LicenseRepository licenseRepository,
                                                        LicenseScheduler licenseScheduler,
                                                        LicenseCustomizer licenseCustomizer,
                                                        PremiumBroadcastSender premiumBroadcastSender,
                                                        Context context,
                                                        Config config,
                                                        Lazy<EventSource<Unit>> applicationStatusReceiverLazy,
                                                        AnalyticsDataInteractor analyticsDataInteractor,
                                                        Scheduler mainScheduler) {
        return new LicenseManagerImpl(licenseStateInteractor,
                licenseRepository,
                licenseScheduler,
                premiumBroadcastSender,
                applicationStatusReceiverLazy,
                context,
                config,
                analyticsDataInteractor,
                licenseCustomizer,
                mainScheduler);
    }

}
