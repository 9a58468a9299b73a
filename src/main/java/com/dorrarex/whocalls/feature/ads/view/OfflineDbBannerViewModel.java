/*
 * Turns the license stream into a banner state for OfflineDbBannerView and reports banner clicks
 * to analytics. Each license emitted by LicenseManager is mapped and posted to the LiveData, and
 * the subscription is registered through addDisposable.
 */
package com.dorrarex.whocalls.feature.ads.view;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

public class OfflineDbBannerViewModel extends RxViewModel {
    public enum State {
        Trial,
        LicenseExpired,
        Invisible
    }

    private final MutableLiveData<State> stateLiveData;
    private final Analytics analytics;

    public OfflineDbBannerViewModel(LicenseManager licenseManager, Analytics analytics) {
        this.analytics = analytics;
        this.stateLiveData = new MutableLiveData<>();

        addDisposable(licenseManager.getLicenseObservable()
                .subscribe(license -> stateLiveData.postValue(stateFromLicense(license))));
    }

    public LiveData<State> getStateLiveData() {
        return stateLiveData;
    }

    private State stateFromLicense(WhoCallsLicense license) {
        WhoCallsLicense.State licenseState = license.getState();

        // Trouble or a failed renewal hides the banner before the license state is checked.
        if (license.hasTrouble() || license.isRenewalFailed()) {
            return State.Invisible;
        }

        // State None maps to Trial, Expired or Paused map to LicenseExpired, and every other state
        // hides the banner.
        if (licenseState == WhoCallsLicense.State.None) {
            return State.Trial;
        }
        if (licenseState != WhoCallsLicense.State.Expired && licenseState != WhoCallsLicense.State.Paused) {
            return State.Invisible;
        }
        return State.LicenseExpired;
    }

    /**
     * A call-log click logs a banner click plus two purchase-opened events.
     */
    void onCallLogClicked() {
        analytics.onCallLogOfflineDbBannerClicked();
        analytics.onInAppPurchaseOpened("CallLog");
        analytics.onInAppPurchaseOpenedFromCallLog();
    }

    void onContactInfoClicked() {
        analytics.onInAppPurchaseOpened("ContactInfo");
        analytics.onInAppPurchaseOpenedFromContactInfo();
    }

}
