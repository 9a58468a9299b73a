/*
 * Keeps a module-internal reference to the callStatus property of CallInfo2.
 */
package com.dorrarex.whocalls.feature.popup.view

import com.dorrarex.whocalls.feature.popup.domain.CallInfo2

internal val callStatusProperty = CallInfo2::callStatus
