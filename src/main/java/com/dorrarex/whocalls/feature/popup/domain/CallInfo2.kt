/*
 * Base type holding the call direction, which the callStatus property references read.
 */
package com.dorrarex.whocalls.feature.popup.domain

import unnamed.CallDirection

abstract class CallInfo2(val callStatus: CallDirection)
