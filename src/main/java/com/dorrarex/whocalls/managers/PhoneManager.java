package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The {@link PhoneManager} interface provides information about the phone state.
 */
@PublicAPI
public interface PhoneManager {
    /**
     * @return true if phone is available.
     */
    boolean isPhoneAvailable();

    /**
     * @return true if phone is enabled.
     */
    boolean isPhoneEnabled();

    /**
     * @return true if phone is active.
     */
    boolean isPhoneActive();
}
