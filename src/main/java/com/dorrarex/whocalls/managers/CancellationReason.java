package com.dorrarex.whocalls.managers;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * In case operation is canceled, {@link CancellationReason} tells you the reason.
 */
@PublicAPI
public enum CancellationReason {
    /**
     * Operation was canceled by the user.
     */
    UserCancelled,

    /**
     * Operation is canceled by a timeout.
     */
    Timeout
}
