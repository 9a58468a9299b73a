/*
 * Holds the actions behind the agreements list: moving to the primary settings screen, to a
 * license explanation screen or to the logging settings screen, or opening the privacy policy URL
 * in a browser. Navigation goes through the Router, and the license explanation content depends on
 * the configured vendor.
 */
package com.dorrarex.whocalls.feature.settings.about.agreementlist;

import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.Vendor;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.RedirectUrlProvider;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationData;
import com.dorrarex.whocalls.feature.license.explanation.LicenseExplanationDataExt;
import com.dorrarex.whocalls.feature.license.interfaces.PurchaseRepository;

import ru.terrakok.cicerone.Screen;

import unnamed.StringIds;

public class AgreementListAboutViewModel extends ViewModel {

    private final Router router;
    private final Browser browser;
    private final Config config;
    private final PurchaseRepository licenseManager;
    private final RedirectUrlProvider urlProvider;

    public AgreementListAboutViewModel(
            Router router,
            Browser browser,
            Config config,
            PurchaseRepository licenseManager,
            RedirectUrlProvider urlProvider
    ) {
        this.router = router;
        this.browser = browser;
        this.config = config;
        this.licenseManager = licenseManager;
        this.urlProvider = urlProvider;
    }

    void openHome() {
        router.moveTo(ScreenProvider.SettingsScreens.primaryScreen());
    }

    void openLicenseExplanation() {
        Vendor vendor = config.getVendor();
        LicenseExplanationData data;
        // The store is read before the vendor check, so the purchase repository is queried even
        // for a vendor that does not use it.
        Store store = licenseManager.getStore();
        // A null vendor throws NullPointerException at this switch. A vendor other than the two
        // cases throws IllegalStateException, and no screen opens.
        switch (vendor) {
            case KASPERSKYLAB:
                data = LicenseExplanationDataExt.toLicenseExplanationData(store);
                break;
            case MTS:
                // This vendor gets a fixed explanation string and the browser's support URL
                // instead of store-based data.
                data = new LicenseExplanationData(StringIds.license_explanation, browser.getSupportUrl());
                break;
            default:
                throw new IllegalStateException("unknown subscriptionVendor: " + vendor);
        }

        Screen screen = ScreenProvider.SettingsScreens.licenseExplanationScreen(data);
        router.moveTo(screen);
    }

    void openSupport() {
        router.moveTo(ScreenProvider.SettingsScreens.loggingSettingsScreen());
    }

    void openAgreementsInBrowser() {
        browser.openUrl(urlProvider.getPrivacyPolicyUrl());
    }
}
