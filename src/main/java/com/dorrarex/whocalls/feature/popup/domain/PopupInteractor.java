/*
 * Contract that exposes popup state as an Observable of CallInfo2 values and offers a call to
 * dismiss it.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.Observable;

public interface PopupInteractor {
    Observable<CallInfo2> observeState();

    void dismiss();
}
