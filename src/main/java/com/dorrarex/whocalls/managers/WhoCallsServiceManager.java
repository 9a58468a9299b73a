package com.dorrarex.whocalls.managers;

import android.content.Context;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The {@link WhoCallsServiceManager} interface provides starting the call filter.
 */
@PublicAPI
public interface WhoCallsServiceManager {
    /**
     * Starts the Who Calls service.
     */
    void start(Context context);
}
