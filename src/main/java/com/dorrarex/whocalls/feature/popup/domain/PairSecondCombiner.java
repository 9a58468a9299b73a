/*
 * Scan step that slides a two-event window: from the previous pair and the newest event it drops
 * the pair's first element and returns (old second, new event), so seed (A, B) and event C give
 * (B, C).
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.feature.popup.data.PopupEvent;

import kotlin.Pair;

import io.reactivex.functions.BiFunction;

final class PairSecondCombiner implements BiFunction<Pair<? extends PopupEvent, ? extends PopupEvent>, PopupEvent, Pair<? extends PopupEvent, ? extends PopupEvent>> {
   public static final PairSecondCombiner instance;

   @Override
   public final Pair<PopupEvent, PopupEvent> apply(Pair<? extends PopupEvent, ? extends PopupEvent> curr, PopupEvent currEvent) {
      return new Pair<>(curr.getSecond(), currEvent);
   }

   static {
      PairSecondCombiner combiner = new PairSecondCombiner();
      instance = combiner;
   }
}
