/*
 * Logs each outgoing-call lookup model at debug level under the Popup tag, through the model's
 * string form; one shared instance is reused.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import unnamed.PopupInfoModel;

final class OutgoingCallLogger implements Consumer<PopupInfoModel> {
   public static final OutgoingCallLogger instance;

   @Override
   public final void accept(PopupInfoModel infoModel) {
      Timber.tag("Popup").d("Outgoing call model: " + infoModel);
   }

   static {
      OutgoingCallLogger logger = new OutgoingCallLogger();
      instance = logger;
   }
}
