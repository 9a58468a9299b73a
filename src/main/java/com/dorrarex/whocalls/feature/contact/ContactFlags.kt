package com.dorrarex.whocalls.feature.contact

import com.dorrarex.whocalls.feature.calllog.CallLogFlags

/**
 * Flag tests on a contact-type bitmask, as CallLogFlags.hasFlag does them.
 */
infix fun Int.has(flag: Int): Boolean = CallLogFlags.hasFlag(this, flag)

/**
 * True when the verdict's contact type carries flag 2; a missing verdict has no flags.
 */
fun isFlag2Set(data: RealPhoneNumberData): Boolean = (data.verdict?.contactType ?: 0) has 2

/**
 * True when the name to show comes from KSN: the cloud has a name and the phone book has none.
 */
fun isUsingKsnName(data: RealPhoneNumberData): Boolean =
    data.phoneBookData?.name.isNullOrEmpty() && !(data.ksnData as? CloudContact.Cloud)?.loadedName.isNullOrEmpty()
