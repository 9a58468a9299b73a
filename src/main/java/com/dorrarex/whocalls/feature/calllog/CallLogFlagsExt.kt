package com.dorrarex.whocalls.feature.calllog

/**
 * CallLogFlags.hasFlag on a contact-type bitmask.
 */
fun Int.hasFlag(flag: Int): Boolean = CallLogFlags.hasFlag(this, flag)
