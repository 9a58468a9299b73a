/*
 * Result of a check: the number and its verdict type code.
 */
package com.dorrarex.whocalls.feature.checking

data class Verdict(val phoneNumber: String, val verdictType: Int)
