package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;

import com.dorrarex.whocalls.callfilterstatistics.ClientCallFilterStatistic;
import unnamed.RequestBuilder;

/**
 * The {@link CallFilterManager} interface provides access to the "Call Filter"
 * functionality that handles incoming calls.
 */
@PublicAPI
public interface CallFilterManager {
    /**
     * Retrieves current settings.
     *
     * @return An instance of call filter defined settings.
     */
    RequestBuilder getSettings();

    /**
     * Applies specified settings.
     *
     * @param requestBuilder Some setting.
     */
    void setSettings(ClientCallFilterStatistic requestBuilder);

    /**
     * Reload call filter settings.
     */
    void reload();
}
