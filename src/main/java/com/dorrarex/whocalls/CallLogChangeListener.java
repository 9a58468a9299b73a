package com.dorrarex.whocalls;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Listener for handling changes in call log.
 */
@PublicAPI
public interface CallLogChangeListener {

    /**
     * Called when call log is changed.
     */
    void onCallLogChanged();
}
