package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * {@link PhoneNumbersDatabaseManager} provides the ability to control integrated phone number database.
 */
@PublicAPI
public interface PhoneNumbersDatabaseManager {
    /**
     * @return true if phone number database is available.
     */
    boolean isAvailable();

    /**
     * @return true if phone number database is enabled.
     */
    boolean isEnabled();

    /**
     * Enables phone number database.
     *
     * @return is specified state applied.
     */
    boolean enable();

    /**
     * Disables phone number database.
     *
     * @return is specified state applied.
     */
    boolean disable();

    /**
     * Removes phone number database.
     *
     * @return is database removed.
     */
    boolean removeBases();
}
