package com.dorrarex.whocalls.feature.popup.domain;

import kotlin.Pair;

import unnamed.ActivationConsumer;
import unnamed.Logger;
import unnamed.PopupInfoModel;

/**
 * Logs whether the number was found in the blocking cache, which decides the after-call popup.
 */
final class OutgoingPopupLogger implements ActivationConsumer<Pair<Boolean, PopupInfoModel>> {
   public static final OutgoingPopupLogger instance;

   @Override
   public final void accept(Pair<Boolean, PopupInfoModel> pair) {
      Logger.getLogger("Popup").info("showing popup after outgoing call: %b", pair.getFirst());
   }

   static {
      OutgoingPopupLogger logger = new OutgoingPopupLogger();
      instance = logger;
   }
}
