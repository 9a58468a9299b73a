/*
 * Wraps a popup info model in a CallPopupState marked INCOMING with no call time; the shared
 * instance is the map step near the end of the incoming-call stream.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Function;
import unnamed.CallDirection;
import unnamed.PopupInfoModel;

final class IncomingCallMapper implements Function<PopupInfoModel, CallPopupState> {
   public static final IncomingCallMapper instance;

   @Override
   public final CallPopupState apply(PopupInfoModel infoModel) {
      return new CallPopupState(infoModel, null, CallDirection.INCOMING);
   }

   static {
      IncomingCallMapper mapper = new IncomingCallMapper();
      instance = mapper;
   }
}
