/*
 * Dependency-injection component for the main feature. Its getters hand out ready-built objects:
 * the view model factory, the navigation Cicerone with its Router, analytics, feature flags, cloud
 * messaging, dynamic-link handling, remote config updates and screen helpers. inject() fills the
 * injected members of a DetectionStatisticsFragment. Callers obtain the component through
 * MainComponentProvider.
 */
package com.dorrarex.whocalls.feature.main.di;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.view.base.ViewModelFactory;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.cloudmessaging.domain.CloudMessagingInteractor;
import com.dorrarex.whocalls.feature.detectionstatistics.presentation.DetectionStatisticsFragment;
import com.dorrarex.whocalls.feature.frw.FrwGuardian;
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;
import com.dorrarex.whocalls.feature.remote.RemoteConfigUpdater;
import com.dorrarex.whocalls.feature.sms.antiphishing.view.SmsAntiPhishingEventsObserver;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewWidgetWrapper;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

public interface MainComponent {
    ViewModelFactory getFactory();
    Cicerone<Router> getCicerone();
    Analytics getAnalytics();
    FeatureFlagsConfig getFeatureFlagsConfig();
    CloudMessagingInteractor getCloudMessagingInteractor();
    DynamicLinksInteractor getDynamicLinksInteractor();
    DynamicLinksActivationCodeStorage getDynamicLinksActivationCodeStorage();
    FirebaseDynamicLinksUtils getFirebaseDynamicLinksUtils();

    RemoteConfigUpdater getRemoteConfigUpdater();
    WhatsNewWidgetWrapper getWhatsNewWidgetWrapper();
    SmsAntiPhishingEventsObserver getSmsAntiPhishingEventsObserver();
    FrwGuardian getFrwGuardian();

    /**
     * Must run before the fragment reads its injected members, which stay unset until then.
     */
    void inject(DetectionStatisticsFragment detectionStatisticsFragment);
}
