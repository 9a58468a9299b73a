/*
 * Decides which mobile service, Google or Huawei, the app uses and, from that, which store channel
 * opens app pages. resolveMobileService is the hub: it takes the user's selection if that service
 * is available, else the cached result, else a default built from customization and preference
 * flags, and it writes the result back to the cache. setMobileService stores a selection and then
 * re-resolves with the cache skipped. The browser getters and updateMobileService resolve with the
 * cache allowed, so each of them can also update the cached value as a side effect.
 */
package com.dorrarex.whocalls.feature.huawei.domain;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.core.platform.browser.StoreChannel;
import com.dorrarex.whocalls.core.platform.browser.BrowserLauncher2;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;
import com.dorrarex.whocalls.feature.huawei.data.MobileServicesPreferences;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public final class MobileServicesInteractorImpl implements MobileServicesInteractor {
    private final MobileServicesPreferences preferences;
    private final BrowserLauncher2 browserFilter;
    private final CustomizationConfig customizationConfig;

    public MobileServicesInteractorImpl(MobileServicesPreferences preferences, BrowserLauncher2 browserFilter, CustomizationConfig customizationConfig) {
        this.preferences = preferences;
        this.browserFilter = browserFilter;
        this.customizationConfig = customizationConfig;
    }

    /**
     * Google-only configurations return GOOGLE or NOTHING_AVAILABLE, never HUAWEI. Otherwise
     * isHuaweiPreferred decides which service is tried first, with the other as the fallback.
     * Example: Huawei preferred, Huawei unavailable and Google available gives GOOGLE.
     */
    private MobileServiceType determineDefaultService() {
        return customizationConfig.isGoogleOnly() ?
                (preferences.isGoogleAvailable()
                        ? MobileServiceType.GOOGLE
                        : MobileServiceType.NOTHING_AVAILABLE)
                : (preferences.isHuaweiPreferred()
                        ? (preferences.isHuaweiAvailable()
                            ? MobileServiceType.HUAWEI
                            : (preferences.isGoogleAvailable()
                                ? MobileServiceType.GOOGLE
                                : MobileServiceType.NOTHING_AVAILABLE))
                        : (preferences.isGoogleAvailable()
                            ? MobileServiceType.GOOGLE
                            : (preferences.isHuaweiAvailable()
                                ? MobileServiceType.HUAWEI
                                : MobileServiceType.NOTHING_AVAILABLE))
                );
    }

    /**
     * Returns the first channel in list order that browserFilter can open, or orElse when none
     * can, including for an empty list.
     */
    private StoreChannel findFirstSupportedBrowser(List<? extends StoreChannel> variants, StoreChannel orElse) {
        StoreChannel obj = null;
        Iterator<? extends StoreChannel> it = variants.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            StoreChannel next = it.next();
            if (browserFilter.canOpenStore(next)) {
                obj = next;
                break;
            }
        }
        return (obj == null ? orElse : obj);
    }

    /**
     * Only the two real services can count as available, each checked against the preferences'
     * availability flag.
     */
    private boolean isServiceAvailable(MobileServiceType store) {
        switch (store) {
            case NOT_SET:
            case NOTHING_AVAILABLE:
                return false;
            case GOOGLE:
                return preferences.isGoogleAvailable();
            case HUAWEI:
                return preferences.isHuaweiAvailable();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public MobileServiceType getCurrentMobileService() {
        return preferences.getSelectedService();
    }

    @Override
    public void setMobileService(MobileServiceType mobileServicesCriterias) {
        preferences.setSelectedService(mobileServicesCriterias);
        // Passing true ignores the old cached value, so an unavailable selection falls straight to
        // the computed default and the cache is refreshed right away.
        resolveMobileService(true);
    }

    @Override
    public boolean isServiceSupported(MobileServiceType service) {
        return isServiceAvailable(service);
    }

    @Override
    public StoreChannel getPreferredBrowserApp() {
        // Mask 1 applies the default skipCache of false. Google and Huawei each try their own
        // store app first, then the other store's app, and fall back to their own web store;
        // NOTHING_AVAILABLE behaves like GOOGLE.
        switch (MobileServicesInteractorDefaults.getPreferredMobileService(this, false, 1, null)) {
            case GOOGLE:
                return findFirstSupportedBrowser(CollectionsKt.listOf(StoreChannel.GPLAY_APP, StoreChannel.APPGALLERY_APP), StoreChannel.GPLAY_WEB);
            case HUAWEI:
                return findFirstSupportedBrowser(CollectionsKt.listOf(StoreChannel.APPGALLERY_APP, StoreChannel.GPLAY_APP), StoreChannel.APPGALLERY_WEB);
            case NOTHING_AVAILABLE:
                return findFirstSupportedBrowser(CollectionsKt.listOf(StoreChannel.GPLAY_APP, StoreChannel.APPGALLERY_APP), StoreChannel.GPLAY_WEB);
            default:
                // resolveMobileService never returns NOT_SET, so the shown paths do not reach this
                // branch; building the message would run resolution again.
                throw new IllegalStateException("Unexpected preferred mobile service " + MobileServicesInteractorDefaults.getPreferredMobileService(this, false, 1, null));
        }
    }

    @Override
    public boolean updateMobileService() {
        // Only GOOGLE or HUAWEI is recorded as detected; NOTHING_AVAILABLE leaves the stored value
        // alone and returns false.
        MobileServiceType currentServicesVariant = MobileServicesInteractorDefaults.getPreferredMobileService(this, false, 1, null);
        if (currentServicesVariant.isRealService()) {
            // Compare before writing, because the old value is gone once setDetectedService runs.
            // Example: detected GOOGLE and resolved HUAWEI gives true.
            boolean isChanged = preferences.getDetectedService() != currentServicesVariant;
            preferences.setDetectedService(currentServicesVariant);
            return isChanged;
        }
        return false;
    }

    @Override
    public MobileServiceType resolveMobileService(boolean skipCache) {
        MobileServiceType type = getCurrentMobileService();
        MobileServiceType resolvedType = MobileServiceType.NOTHING_AVAILABLE;
        // A NOTHING_AVAILABLE selection stands as is; NOT_SET is never available, so it goes on to
        // the cache or the default.
        if (type != resolvedType) {
            if (isServiceAvailable(getCurrentMobileService())) {
                resolvedType = getCurrentMobileService();
            } else if (!skipCache && isServiceAvailable(preferences.getCachedService())) {
                resolvedType = preferences.getCachedService();
            } else {
                resolvedType = determineDefaultService();
            }
        }
        // Writes and logs only on change, so repeated calls with the same result leave the
        // preferences untouched.
        if (preferences.getCachedService() != resolvedType) {
            preferences.setCachedService(resolvedType);
            Timber.tag("App").d("current mobile services --> " + resolvedType);
        }
        return resolvedType;
    }

    @Override
    public StoreChannel getPreferredBrowserWeb() {
        // Web page only: HUAWEI maps to the AppGallery page, while GOOGLE and NOTHING_AVAILABLE
        // map to the Google Play page.
        switch (MobileServicesInteractorDefaults.getPreferredMobileService(this, false, 1, null)) {
            case GOOGLE:
            case NOTHING_AVAILABLE:
                return StoreChannel.GPLAY_WEB;
            case HUAWEI:
                return StoreChannel.APPGALLERY_WEB;
            default:
                throw new IllegalStateException("Unexpected preferred mobile service " + MobileServicesInteractorDefaults.getPreferredMobileService(this, false, 1, null));
        }
    }
}
