/*
 * Turns any stream error into one final no-op action, so the subscriber receives something
 * harmless.
 */
package com.dorrarex.whocalls.feature.popup.domain

import io.reactivex.functions.Function

internal object ErrorToActionMapper : Function<Throwable, () -> Unit> {
  override fun apply(t: Throwable) = {}
}
