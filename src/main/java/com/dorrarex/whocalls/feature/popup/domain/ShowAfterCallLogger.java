/*
 * Logs the contact type of the model whenever the after-call popup decision is made. It reads only
 * the pair's model, so it logs even when the Boolean says no popup is shown.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import kotlin.Pair;

import unnamed.PopupInfoModel;

final class ShowAfterCallLogger implements Consumer<Pair<Boolean, PopupInfoModel>> {
   public static final ShowAfterCallLogger instance;

   @Override
   public final void accept(Pair<Boolean, PopupInfoModel> pair) {
      int contactType = pair.getSecond().getContactType();
      Timber.tag("Popup").i("show popup after call for contact with type = %d", contactType);
   }

   static {
      ShowAfterCallLogger logger = new ShowAfterCallLogger();
      instance = logger;
   }
}
