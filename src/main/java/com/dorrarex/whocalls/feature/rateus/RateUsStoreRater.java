/*
 * Sends the user to the preferred app store to rate the app, shows a toast naming that store, then
 * records the outcome through RateUsInteractor as a positive decision. The store channel comes
 * from MobileServicesInteractor and decides both which store opens and which toast text is shown.
 */
package com.dorrarex.whocalls.feature.rateus;

import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.core.platform.browser.StoreChannel;
import com.dorrarex.whocalls.core.platform.notificator.toast.ToastNotificator;
import com.dorrarex.whocalls.feature.huawei.domain.MobileServicesInteractor;

import kotlin.NoWhenBranchMatchedException;

import unnamed.StringIds;

public final class RateUsStoreRater {
    private final BrowserLauncher2 browser;
    private final ToastNotificator toastNotificator;
    private final RateUsInteractor interactor;
    private final MobileServicesInteractor mobileServices;

    public RateUsStoreRater(BrowserLauncher2 browser,
                            ToastNotificator toastNotificator,
                            RateUsInteractor interactor,
                            MobileServicesInteractor mobileServices) {
        this.browser = browser;
        this.toastNotificator = toastNotificator;
        this.interactor = interactor;
        this.mobileServices = mobileServices;
    }

    /**
     * The app and web channels of the same store share one toast text; any other channel throws.
     */
    private final int getToastResId(StoreChannel $this$toastResId) {
        switch($this$toastResId) {
            case GPLAY_APP:
                return StringIds.rate_us_gplay_toast;
            case GPLAY_WEB:
                return StringIds.rate_us_gplay_toast;
            case APPGALLERY_APP:
                return StringIds.rate_us_app_gallery_toast;
            case APPGALLERY_WEB:
                return StringIds.rate_us_app_gallery_toast;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void onStoreRateRequested(RateUsSource rateUsSource) {
        StoreChannel store = mobileServices.getPreferredBrowserApp();
        browser.openStore(store);
        toastNotificator.show(getToastResId(store));
        // clearState marks the store rate as shown, then onDone logs a Like for the given source
        // and sets the rated flag and the prompt date.
        interactor.clearState();
        interactor.onDone(true, rateUsSource);
    }

}
