/*
 * Logs the final CallInfo2 produced after an outgoing call completes, through its toString form,
 * under the Popup tag.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class OutgoingResultLogger implements Consumer<CallInfo2> {
   public static final OutgoingResultLogger instance;

   @Override
   public final void accept(CallInfo2 result) {
      Timber.tag("Popup").i("Result event after outgoing call: %s", result.toString());
   }

   static {
      OutgoingResultLogger logger = new OutgoingResultLogger();
      instance = logger;
   }
}
