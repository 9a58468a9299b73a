/*
 * Supplies the tracker's filtering hooks for analytics: events and screens pass only when their
 * name appears in the matching whitelist, and prepareEvent caps every String parameter at 100
 * characters. toBundle turns an event's parameter map into a Bundle for subclasses.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsEvent

abstract class AnalyticsFilter : AnalyticsTracker() {
    // String values longer than 100 characters are cut to that length
    private fun truncateValues(event: AnalyticsEvent): AnalyticsEvent {
        // A fresh map is filled and swapped in with copy, so the incoming event's own parameter
        // map is never written to.
        val newParameters = mutableMapOf<String, Any>()
        event.parameters.keys.forEach { key ->
            var value = event.parameters.getValue(key)
            if (value is String) {
                if (value.length > 100) {
                    // Keeps the first 100 characters, so a 150-character value becomes 100.
                    // Non-String values pass unchanged.
                    value = value.substring(0, 100)
                }
            }
            newParameters[key] = value
        }

        return event.copy(parameters = newParameters)
    }

    /**
     * Returns false for any name missing from the whitelist, whatever the event's parameters hold.
     */
    override fun shouldTrackEvent(event: AnalyticsEvent): Boolean =
        AnalyticsWhitelists.events().contains(event.name)

    override fun shouldTrackScreen(screenName: String): Boolean =
        AnalyticsWhitelists.screens().contains(screenName)

    override fun prepareEvent(event: AnalyticsEvent): AnalyticsEvent = truncateValues(event)

    /**
     * Each map entry becomes one Bundle key, with the value passed on as it stands.
     */
    protected fun toBundle(event: AnalyticsEvent): Bundle = bundleOf(
        *event.parameters
            .map { (key, value) -> key to value }
            .toTypedArray()
    )
}
