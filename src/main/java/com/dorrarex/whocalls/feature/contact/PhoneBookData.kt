/*
 * Sealed base for LoadedAdditionalPhoneBookData and ContactVerdictUnknown phone book data.
 */
package com.dorrarex.whocalls.feature.contact

sealed class PhoneBookData
