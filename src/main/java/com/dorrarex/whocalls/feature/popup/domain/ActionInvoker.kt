package com.dorrarex.whocalls.feature.popup.domain

import unnamed.ActivationConsumer

/**
 * Runs the action on whichever thread calls accept.
 */
internal object ActionInvoker : ActivationConsumer<() -> Unit> {
  override fun accept(action: () -> Unit) = action()
}
