/*
 * Tags the origin of a rate-us prompt; RateUsViewModel treats PopUp specially.
 */
package com.dorrarex.whocalls.feature.rateus;

public enum RateUsSource {
    ContactCard,
    SpamList,
    PopUp,
    DetectionStat
}
