/*
 * Pairs a link with the screen it was resolved to open.
 */
package com.dorrarex.whocalls.feature.referrer.domain

import com.dorrarex.whocalls.feature.cloudmessaging.data.LinkWrapper
import com.dorrarex.whocalls.feature.referrer.data.ReferrerScreen

data class ExtractedLink(val link: LinkWrapper, val screen: ReferrerScreen)
