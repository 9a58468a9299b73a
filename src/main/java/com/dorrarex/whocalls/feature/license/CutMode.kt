package com.dorrarex.whocalls.feature.license

/**
 * What PriceCutter does with the currency of a store price.
 */
enum class CutMode {
    NO_CUT,
    REMOVE,
    REPLACE_BY_SYMBOL
}
