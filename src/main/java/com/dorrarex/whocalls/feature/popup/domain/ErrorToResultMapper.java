package com.dorrarex.whocalls.feature.popup.domain;

import unnamed.Function;
import unnamed.Logger;

/**
 * Logs any stream error and replaces it with NoPopupState, so the popup is hidden.
 */
final class ErrorToResultMapper implements Function<Throwable, PopupState> {
   public static final ErrorToResultMapper instance;

   @Override
   public final PopupState apply(Throwable error) {
      Logger.getLogger("Popup").error(error);
      return new NoPopupState();
   }

   static {
      ErrorToResultMapper mapper = new ErrorToResultMapper();
      instance = mapper;
   }
}
