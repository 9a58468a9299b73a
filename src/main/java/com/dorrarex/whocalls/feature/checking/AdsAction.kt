/*
 * Pairs an advertising object with a callback. Two actions are equal only when they hold the same
 * advertising instance, whatever their callbacks.
 */
package com.dorrarex.whocalls.feature.checking

import com.dorrarex.whocalls.feature.ads.Advertising

class AdsAction(val advertising: Advertising, val callback: () -> Unit) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as AdsAction

    return advertising === other.advertising
  }

  override fun hashCode() = advertising.hashCode()
}
