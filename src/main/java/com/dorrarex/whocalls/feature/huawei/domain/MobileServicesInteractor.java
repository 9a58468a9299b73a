package com.dorrarex.whocalls.feature.huawei.domain;

import com.dorrarex.whocalls.core.platform.browser.StoreChannel;
import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;

public interface MobileServicesInteractor {
    /**
     * Get the user's selected mobile service
     */
    MobileServiceType getCurrentMobileService();

    /**
     * Set preferred user's mobile service
     */
    void setMobileService(MobileServiceType mobileServicesCriterias);

    /**
     * Whether the given mobile service is available on this device
     */
    boolean isServiceSupported(MobileServiceType service);

    /**
     * Filtrate available store app by user's preferred mobile service
     */
    StoreChannel getPreferredBrowserApp();

    /**
     * Filtrate available mobile app store's webpage by user's preferred mobile service
     */
    StoreChannel getPreferredBrowserWeb();

    /**
     * Stores the preferred mobile service as the detected one if it is a real service
     * @return true if the detected mobile service changed, else false.
     */
    boolean updateMobileService();

    /**
     * Recalculates a preferred variant for mobile services without overriding user's choice, and caches it
     *
     * If user's current mobile service is NOTHING_AVAILABLE, returns it
     * Else if user's current mobile service is available, returns it
     * Else if skipCache is false and the cached mobile service is available, returns the cached variant
     * Else, calculate the new variant.
     */
    MobileServiceType resolveMobileService(boolean skipCache);

    /*
     * Default-argument helper for resolveMobileService's skipCache
     */
    final class MobileServicesInteractorDefaults {
        /**
         * Bit 0 of mask means skipCache was left to its default of false. A non-null par signals a
         * super call, which is rejected. Every caller in the implementation passes mask 1, so the
         * cache is always consulted there.
         */
        public static MobileServiceType getPreferredMobileService(
                MobileServicesInteractor obj,
                boolean skipCache,
                int mask,
                Object par) {
            if ((mask & 1) != 0) {
                skipCache = false;
            }
            if (par != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPreferredMobileService");
            }
            return obj.resolveMobileService(skipCache);
        }
    }
}
