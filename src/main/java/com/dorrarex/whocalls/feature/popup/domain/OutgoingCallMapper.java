/*
 * Wraps a popup info model in a CallPopupState marked OUTGOING with no call time, turning models
 * that passed the outgoing filters into popup states.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Function;
import unnamed.CallDirection;
import unnamed.PopupInfoModel;

final class OutgoingCallMapper implements Function<PopupInfoModel, CallPopupState> {
   public static final OutgoingCallMapper instance;

   @Override
   public final CallPopupState apply(PopupInfoModel infoModel) {
      return new CallPopupState(infoModel, null, CallDirection.OUTGOING);
   }

   static {
      OutgoingCallMapper mapper = new OutgoingCallMapper();
      instance = mapper;
   }
}
