/*
 * Logs an error under the Popup tag and replaces it with a NoPopupState, so a failing result
 * stream ends in a no-popup result; one shared instance.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import io.reactivex.functions.Function;
import timber.log.Timber;

final class ErrorToResultMapper implements Function<Throwable, CallInfo2> {
   public static final ErrorToResultMapper instance;

   @Override
   public final CallInfo2 apply(Throwable error) {
      Timber.tag("Popup").e(error);
      return new NoPopupState();
   }

   static {
      ErrorToResultMapper mapper = new ErrorToResultMapper();
      instance = mapper;
   }
}
