/*
 * Same reference to CallInfo2.callStatus under another class name. The static callStatusProperty
 * field holds one shared instance, and get throws for receivers that are not CallInfo2.
 */
package com.dorrarex.whocalls.feature.popup.domain

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.KProperty1

class CallStatusReference : PropertyReference1Impl(
    CallInfo2::class.java,
    "callStatus",
    "getCallStatus()Lcom/dorrarex/whocalls/feature/popup/domain/models/CallInfoType;",
    0
) {
  companion object {
    @JvmField
    val callStatusProperty = CallStatusReference() as KProperty1<CallInfo2, *>
  }

  override fun get(receiver: Any?) = (receiver as CallInfo2).callStatus
}
