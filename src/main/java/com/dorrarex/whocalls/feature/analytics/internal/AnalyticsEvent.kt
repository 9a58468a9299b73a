package com.dorrarex.whocalls.feature.analytics.internal

import unnamed.NumberUtils

/**
 * Внутренний класс для инкапсуляции всех свойств события
 */
data class AnalyticsEvent @JvmOverloads constructor(
    val name: String,
    val category: String? = null,
    val parameters: MutableMap<String, Any> = HashMap()
) {
    fun putLong(key: String, value: Long) {
        parameters[key] = value
    }

    // stores the elapsed time in seconds
    fun putDuration(key: String, startTimeMs: Long, endTimeMs: Long) {
        // Milliseconds become seconds before rounding, e.g. start 1000 and end 3500 give 2.5. The
        // value is negative if endTimeMs precedes startTimeMs.
        parameters[key] = NumberUtils.round((endTimeMs - startTimeMs) / 1000.0)
    }

    override fun toString(): String = "Event(name=$name, category=$category, parameters=$parameters)"
}
