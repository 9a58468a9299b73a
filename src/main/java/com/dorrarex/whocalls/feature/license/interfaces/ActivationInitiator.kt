/*
 * Names what started a license activation and maps each value to and from a fixed integer code
 * from 0 to 5.
 */
package com.dorrarex.whocalls.feature.license.interfaces

enum class ActivationInitiator {
    PURCHASE, RESTORE, DYNAMIC_LINK, REACTIVATE, REPROCESS, KASHELL;

    companion object {
        /**
         * This is the inverse of toInt; any code outside 0 to 5 throws IllegalStateException
         * rather than falling back to a default.
         */
        @JvmStatic
        fun fromInt(i: Int): ActivationInitiator {
            return when (i) {
                0 -> PURCHASE
                1 -> RESTORE
                2 -> DYNAMIC_LINK
                3 -> REACTIVATE
                4 -> REPROCESS
                5 -> KASHELL
                else -> {
                    throw IllegalStateException("cant map $i to any of ActivationInitiator")
                }
            }
        }
    }

    /**
     * The codes are written out explicitly, so they stay fixed even if the constants are
     * reordered, and they must stay in step with fromInt.
     */
    fun toInt(): Int {
        return when (this) {
            PURCHASE -> 0
            RESTORE -> 1
            DYNAMIC_LINK -> 2
            REACTIVATE -> 3
            REPROCESS -> 4
            KASHELL -> 5
        }
    }

}
