package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * The {@link Cancelable} is an interface that represents a cancelation
 * handle for asynchronous operations.
 */
@PublicAPI
public interface Cancelable {
    /**
     * Cancels the operation.
     */
    void cancel();
}
