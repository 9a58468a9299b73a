package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.ActivationConsumer;
import unnamed.Logger;

/**
 * Logs each state produced after an incoming call has completed.
 */
final class ResultLogger implements ActivationConsumer<PopupState> {
   public static final ResultLogger instance;

   @Override
   public final void accept(PopupState result) {
      Logger.getLogger("Popup").info("result event %s", result);
   }

   static {
      ResultLogger logger = new ResultLogger();
      instance = logger;
   }
}
