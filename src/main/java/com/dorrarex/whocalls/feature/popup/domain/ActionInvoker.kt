/*
 * Consumer that runs each received action immediately on the thread delivering it.
 */
package com.dorrarex.whocalls.feature.popup.domain

import io.reactivex.functions.Consumer

internal object ActionInvoker : Consumer<() -> Unit> {
  override fun accept(action: () -> Unit) = action()
}
