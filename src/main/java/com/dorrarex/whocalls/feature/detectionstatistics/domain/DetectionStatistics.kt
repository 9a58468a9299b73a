/*
 * Holds yellow, spam and fraud counts, each defaulting to zero.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain

data class DetectionStatistics(
        val yellow: Int = 0,
        val spam: Int = 0,
        val fraud: Int = 0
)
