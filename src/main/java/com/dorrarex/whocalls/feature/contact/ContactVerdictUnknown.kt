package com.dorrarex.whocalls.feature.contact

/**
 * Single shared instance: the private constructor stops any other instance from being made, so
 * identity checks are enough.
 */
object ContactVerdictUnknown : PhoneBookData()
