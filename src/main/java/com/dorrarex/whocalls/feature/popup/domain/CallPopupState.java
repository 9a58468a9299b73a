/*
 * Holds a PopupInfoModel and a nullable boxed call time in final fields, while the call direction
 * goes to the CallInfo2 superclass and is read back through getCallStatus().
 */
package com.dorrarex.whocalls.feature.popup.domain;

import kotlin.text.StringsKt;

import unnamed.CallDirection;
import unnamed.PopupInfoModel;

public final class CallPopupState extends CallInfo2 {

    private final PopupInfoModel popupInfoModel;

    private final Long callTime;

    public CallPopupState(PopupInfoModel popupInfoModel, Long callTime, CallDirection callStatus) {
        super(callStatus);
        this.popupInfoModel = popupInfoModel;
        this.callTime = callTime;
    }

    public final Long getCallTime() {
        return this.callTime;
    }

    public final PopupInfoModel getPopupInfoModel() {
        return this.popupInfoModel;
    }

    /**
     * trimIndent drops the blank first and last lines and the shared eight-space indent, so the
     * result is three lines such as popupInfoModel={m}, then callTime=5, then callStatus=OUTGOING.
     */
    @Override
    public String toString() {
        return StringsKt.trimIndent(
                "\n        popupInfoModel={" + this.popupInfoModel + "}, \n        callTime=" + this.callTime + ",\n        callStatus=" + this.getCallStatus() + "\n    ");
    }
}
