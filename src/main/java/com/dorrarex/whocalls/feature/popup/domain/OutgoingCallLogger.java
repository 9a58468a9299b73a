package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.ActivationConsumer;
import unnamed.Logger;
import unnamed.PopupInfoModel;

/**
 * Logs the whole outgoing call model at debug level, using its toString.
 */
final class OutgoingCallLogger implements ActivationConsumer<PopupInfoModel> {
   public static final OutgoingCallLogger instance;

   @Override
   public final void accept(PopupInfoModel infoModel) {
      Logger.getLogger("Popup").debug("Outgoing call model: " + infoModel);
   }

   static {
      OutgoingCallLogger logger = new OutgoingCallLogger();
      instance = logger;
   }
}
