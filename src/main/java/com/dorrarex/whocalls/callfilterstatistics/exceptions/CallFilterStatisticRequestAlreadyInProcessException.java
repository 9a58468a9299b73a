/*
 * Checked exception that carries only a caller-supplied message and no cause, so callers tell the
 * condition apart by its type.
 */
package com.dorrarex.whocalls.callfilterstatistics.exceptions;

import androidx.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

@PublicAPI
public class CallFilterStatisticRequestAlreadyInProcessException extends Exception {

    public CallFilterStatisticRequestAlreadyInProcessException(@NonNull String errorMessage) {
        super(errorMessage);
    }
}
