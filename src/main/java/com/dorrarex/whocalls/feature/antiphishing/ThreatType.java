package com.dorrarex.whocalls.feature.antiphishing;

/**
 * The types of threats a checked url can be classified as.
 *
 */
public enum ThreatType {
    /**
     * Ordinals run 0 to 5 in declaration order, so reordering changes ordinal().
     */
    PHISHING,
    MALWARE,
    UFO_ADWARE,
    UFO_OTHER,
    FO_HAS_AV_DETECT,
    UNKNOWN;
}
