package com.dorrarex.whocalls.feature.referrer.data

/**
 * The screen a dynamic link or install referrer asks to open.
 */
enum class ReferrerScreen {
    MAIN,
    ACTIVATION,
    LICENSE,
    UNKNOWN
}
