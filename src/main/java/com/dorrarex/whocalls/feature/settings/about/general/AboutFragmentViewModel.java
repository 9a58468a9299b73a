/*
 * Serves the about screen by turning each user action into one call on an injected collaborator:
 * the router for in-app screens, the browser objects for external pages and the store, and the
 * mail client for emails. The view model keeps no state besides these references. The two queries,
 * app version and call-block availability, are delegated on every call rather than cached, so they
 * reflect whatever the collaborators return at that moment.
 */
package com.dorrarex.whocalls.feature.settings.about.general;

import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

/**
 * View Model для экрана «О программе»
 */
public class AboutFragmentViewModel extends ViewModel {

    private final Router router;
    private final Browser browser;
    private final BrowserLauncher2 browserUrlOpener;
    private final MailClient mailClient;
    private final Config config;
    private final CallBlockAvailabilityInteractor callBlockAvailabilityInteractor;
    private final MobileServicesInteractor mobileServicesInteractor;

    public AboutFragmentViewModel(Router router,
                                  Browser browser,
                                  BrowserLauncher2 browserUrlOpener,
                                  MailClient mailClient,
                                  Config config,
                                  CallBlockAvailabilityInteractor callBlockAvailabilityInteractor,
                                  MobileServicesInteractor mobileServicesInteractor) {
        this.router = router;
        this.browser = browser;
        this.browserUrlOpener = browserUrlOpener;
        this.mailClient = mailClient;
        this.config = config;
        this.callBlockAvailabilityInteractor = callBlockAvailabilityInteractor;
        this.mobileServicesInteractor = mobileServicesInteractor;
    }

    public String getAppVersion() {
        return config.getAppVersionName();
    }

    public boolean isCallBlockAvailable(){
        return callBlockAvailabilityInteractor.isCallBlockAvailable();
    }

    public void openFirstScreen(){
        // Despite its name, this opens the agreement list screen.
        router.moveTo(ScreenProvider.SettingsScreens.agreementListScreen());
    }

    public void openFacebook() {
        browser.openFacebook();
    }

    public void openInstagram() {
        browser.openInstagram();
    }

    public void openStore() {
        // The store link is opened with the browser choice that the mobile services interactor
        // reports as preferred.
        browserUrlOpener.openStore(mobileServicesInteractor.getPreferredBrowserWeb());
    }

    public void openSecondScreen(){
        // Despite its name, this leads to the logging settings screen.
        router.moveTo(ScreenProvider.SettingsScreens.loggingSettingsScreen());
    }

    public void openOdnoklassniki(){
        browser.openOdnoklassniki();
    }

    public void openTwitter(){
        browser.openTwitter();
    }

    public void openVk(){
        browser.openVk();
    }

    public void openYouTube(){
        browser.openYouTube();
    }

    public void openHelpPage() {
        browser.openGeneralHelp();
    }

    public void openWebsitePage() {
        // The support URL comes from the same browser object that then opens it.
        browser.openUrl(browser.getSupportUrl());
    }

    public void sendEmail(){
        // Sends a spam report mail, not general feedback; sendFeedbackEmail below sends the
        // rate-us mail instead.
        mailClient.sendSpamReport();
    }

    public void sendFeedbackEmail() {
        mailClient.sendRateUsMail();
    }
}
