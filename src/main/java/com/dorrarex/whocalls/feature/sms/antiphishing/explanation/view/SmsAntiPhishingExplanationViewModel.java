package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import io.reactivex.Scheduler;
import timber.log.Timber;

/**
 * The explanation screen's one action: with premium it switches the SMS anti-phishing on and
 * closes, without premium it opens the purchase wizard, since the feature is premium only.
 */
public final class SmsAntiPhishingExplanationViewModel extends RxViewModel {

    private final SmsAntiPhishingInteractor interactor;
    private final Router router;
    private final Analytics analytics;
    private final MutableLiveData<Boolean> premiumData = new MutableLiveData<>();

    public SmsAntiPhishingExplanationViewModel(SmsAntiPhishingInteractor interactor, LicenseManager licenseManager, Router router, Analytics analytics, Scheduler uiScheduler, Scheduler ioScheduler) {
        this.interactor = interactor;
        this.router = router;
        this.analytics = analytics;
        addDisposable(licenseManager.getLicenseObservable()
                .map(WhoCallsLicense::isPremium)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(premiumData::setValue, error -> Timber.tag("SmsAntiPhishing").e(error)));
    }

    public final LiveData<Boolean> getPremium() {
        return premiumData;
    }

    public final void onEnableClicked() {
        if (Boolean.TRUE.equals(premiumData.getValue())) {
            Timber.tag("SmsAntiPhishing").d("enable from explanation");
            interactor.setEnabled(true);
            router.navigateBack();
        } else {
            router.navigateForward(ScreenProvider.OnboardingScreens.firstRunWizardStandAloneScreen());
        }
    }

    public final void onCloseClicked() {
        router.navigateBack();
    }
}
