package unnamed;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;
import com.dorrarex.whocalls.feature.license.data.teligent.TeligentSubscriptionApi;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

/**
 * MTS: after the subscription was cancelled at the operator (the time of the last successful
 * cancel is kept as the subscriber id), a licence that is still active is shown as being
 * cancelled. Once the licence is no longer active and auto-renewing, the cancel is done and forgotten.
 */
public class CancellingLicenseCustomizer implements LicenseCustomizer {

    private final TeligentSubscriptionApi subscriptionApi;
    private final TimeProvider timeProvider;

    public CancellingLicenseCustomizer(TeligentSubscriptionApi subscriptionApi, TimeProvider timeProvider) {
        this.subscriptionApi = subscriptionApi;
        this.timeProvider = timeProvider;
    }

    @Override
    public WhoCallsLicense customize(WhoCallsLicense license) {
        Long cancelTime = subscriptionApi.getSubscriberId();
        if (cancelTime == null || cancelTime > timeProvider.getCurrentTime()) {
            return license;
        }
        if (license.getState() != WhoCallsLicense.State.Active || license.getExtra() != WhoCallsLicense.Extra.AutoRenewal) {
            subscriptionApi.setSubscriberId(null);
            return license;
        }
        WhoCallsLicenseImpl.Builder builder = new WhoCallsLicenseImpl.Builder()
                .setState(license.getState())
                .setType(license.getType())
                .setExtra(WhoCallsLicense.Extra.Cancelling)
                .setStore(license.getStore())
                .setPartner(license.getPartner());
        if (license instanceof WhoCallsLicenseImpl) {
            builder.setActiveUntil(((WhoCallsLicenseImpl) license).getActiveUntil())
                    .setGraceUntil(((WhoCallsLicenseImpl) license).getGraceUntil());
        }
        return builder.build();
    }
}
