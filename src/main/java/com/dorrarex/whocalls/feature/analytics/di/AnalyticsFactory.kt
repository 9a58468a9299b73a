/*
 * Builds Analytics as an AnalyticsImpl; the constructor takes the platform first and the
 * dispatcher second, the reverse of create's parameter order.
 */
package com.dorrarex.whocalls.feature.analytics.di

import com.dorrarex.whocalls.core.platform.Platform
import com.dorrarex.whocalls.feature.analytics.Analytics
import com.dorrarex.whocalls.feature.analytics.AnalyticsImpl
import com.dorrarex.whocalls.feature.analytics.internal.AnalyticsDispatcher

internal abstract class AnalyticsFactory {

    companion object {

        @JvmStatic
        fun create(tracker: AnalyticsDispatcher, platform: Platform): Analytics {
            return AnalyticsImpl(platform, tracker)
        }
    }
}
