package com.norsavia;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Updating callback.
 */
@PublicAPI
public interface UpdateCallback {

    /**
     * Developer should provide functionality to handle update complete.
     */
    void onComplete();
}
