/*
 * Logs whether the popup after an outgoing call will be a blocked-call popup, reading only the
 * Boolean half of the cache-check pair and ignoring the model; one shared instance.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;
import kotlin.Pair;

import unnamed.PopupInfoModel;

final class OutgoingPopupLogger implements Consumer<Pair<Boolean, PopupInfoModel>> {
   public static final OutgoingPopupLogger instance;

   @Override
   public final void accept(Pair<Boolean, PopupInfoModel> pair) {
      Timber.tag("Popup").i("showing popup after outgoing call: %b", pair.getFirst());
   }

   static {
      OutgoingPopupLogger logger = new OutgoingPopupLogger();
      instance = logger;
   }
}
