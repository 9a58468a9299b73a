package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.AnalyticsDataRepository;
import com.dorrarex.whocalls.feature.license.interfaces.AnalyticsDataInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import java.util.concurrent.TimeUnit;

/**
 * Reports premium activation, deactivation and renewal. The mode last reported is kept in the
 * repository, so the same licence is not reported twice.
 */
public class LicenseAnalyticsReporter implements AnalyticsDataInteractor {
    private static final String MODE_FREE = "Free";

    private final AnalyticsDataRepository repository;
    private final Analytics analytics;

    public LicenseAnalyticsReporter(AnalyticsDataRepository repository, Analytics analytics) {
        this.repository = repository;
        this.analytics = analytics;
    }

    /**
     * An automatically renewed subscription is reported as a renewal of its type.
     */
    @Override
    public void sendLicenseEvent(WhoCallsLicense whoCallsLicense, boolean ignoreSession) {
        if (whoCallsLicense.isPremium() && whoCallsLicense.getExtra() == WhoCallsLicense.Extra.AutoRenewal) {
            analytics.onUserAction(whoCallsLicense.getType().name());
        }
    }

    /**
     * With ignoredReport the mode is only remembered; the first licence ever seen is remembered too.
     */
    @Override
    public void sendLicenseChange(WhoCallsLicense state, boolean ignoredReport) {
        String mode = modeOf(state);
        String previous = repository.getLicenseMode();
        if (mode.equals(previous)) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean wasPremium = previous != null && !MODE_FREE.equals(previous);
        long since = repository.getPremiumSince();
        repository.setLicenseMode(mode, state.isPremium() ? (wasPremium ? since : now) : 0L);
        if (ignoredReport || previous == null) {
            return;
        }
        if (state.isPremium() && !wasPremium) {
            analytics.onPremiumActivated(mode, state.getType().name());
        } else if (!state.isPremium() && wasPremium) {
            int days = (int) TimeUnit.MILLISECONDS.toDays(now - since);
            analytics.onPremiumDeactivated(previous, days);
        }
    }

    private static String modeOf(WhoCallsLicense license) {
        if (!license.isPremium()) {
            return MODE_FREE;
        }
        return license.getState() == WhoCallsLicense.State.Grace ? "Grace" : "Premium";
    }
}
