package com.norsavia.sdkstatus;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Callback with no arguments; implementations read the new value from the holder.
 */
@PublicAPI
public interface SdkStatusListener {
    /**
     * This method is called when {@link SdkStatus} is changed.
     */
    void onStatusChanged();
}
