package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.CallDirection;

public final class NoPopupState extends CallInfo2 {
    public NoPopupState() {
        // Uses CallDirection.NONE and passes null as the second CallInfo2 argument.
        super(CallDirection.NONE, null);
    }
}
