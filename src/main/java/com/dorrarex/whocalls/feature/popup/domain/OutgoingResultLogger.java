package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.ActivationConsumer;
import unnamed.Logger;

/**
 * Logs the final state chosen after an outgoing call completes.
 */
final class OutgoingResultLogger implements ActivationConsumer<PopupState> {
   public static final OutgoingResultLogger instance;

   @Override
   public final void accept(PopupState result) {
      Logger.getLogger("Popup").info("Result event after outgoing call: %s", result.toString());
   }

   static {
      OutgoingResultLogger logger = new OutgoingResultLogger();
      instance = logger;
   }
}
