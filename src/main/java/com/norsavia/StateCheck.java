package com.norsavia;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Check state interface.
 */
@PublicAPI
public interface StateCheck {
    /**
     * This method is responsible for checking state.
     *
     * @return true if checking passed.
     *
     */
    boolean check();
}
