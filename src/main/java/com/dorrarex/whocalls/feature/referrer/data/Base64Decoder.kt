package com.dorrarex.whocalls.feature.referrer.data

import android.util.Base64

/** Decodes Base64 text with android.util.Base64 flags. */
class Base64Decoder {
    fun decode(value: String, flags: Int): ByteArray = Base64.decode(value, flags)
}
