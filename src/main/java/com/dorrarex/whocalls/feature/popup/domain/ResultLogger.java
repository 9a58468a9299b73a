/*
 * Logs each after-call result for an incoming call, popup or not, under the Popup tag; one shared
 * instance is reused.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ResultLogger implements Consumer<CallInfo2> {
   public static final ResultLogger instance;

   @Override
   public final void accept(CallInfo2 result) {
      Timber.tag("Popup").i("result event %s", result);
   }

   static {
      ResultLogger logger = new ResultLogger();
      instance = logger;
   }
}
