/*
 * Side-effect consumer for the incoming-call stream that logs the contact type of each popup model
 * after the show-popup filter has passed it, just before it becomes a popup state.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import unnamed.PopupInfoModel;

final class IncomingCallLogger implements Consumer<PopupInfoModel> {
   public static final IncomingCallLogger instance;

   @Override
   public final void accept(PopupInfoModel infoModel) {
      int contactType = infoModel.getContactType();
      Timber.tag("Popup").i("show popup on incoming call for contact with type = %d", contactType);
   }

   static {
      IncomingCallLogger logger = new IncomingCallLogger();
      instance = logger;
   }
}
