package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.ActivationConsumer;
import unnamed.Logger;
import unnamed.PopupInfoModel;

/**
 * Logs contact types of models that passed the incoming popup filter, just before they become
 * popup states.
 */
final class IncomingCallLogger implements ActivationConsumer<PopupInfoModel> {
   public static final IncomingCallLogger instance;

   @Override
   public final void accept(PopupInfoModel infoModel) {
      int contactType = infoModel.getContactType();
      Logger.getLogger("Popup").info("show popup on incoming call for contact with type = %d", contactType);
   }

   static {
      IncomingCallLogger logger = new IncomingCallLogger();
      instance = logger;
   }
}
