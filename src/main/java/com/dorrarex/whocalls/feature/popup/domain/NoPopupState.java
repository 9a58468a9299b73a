/*
 * An argument-free CallInfo2 whose direction is fixed when it is constructed.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.CallDirection;

public final class NoPopupState extends CallInfo2 {
    public NoPopupState() {
        // Uses CallDirection.NONE.
        super(CallDirection.NONE);
    }
}
