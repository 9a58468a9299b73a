/*
 * Popup event for a ringing call, with a nullable number, the handset state and a slot that
 * defaults to 0.
 */
package com.dorrarex.whocalls.feature.popup.data

data class Ringing(
  val phoneNumber: String?,
  val handsetIsUp: Boolean,
  val slotId: Int = 0
) : PopupEvent()
