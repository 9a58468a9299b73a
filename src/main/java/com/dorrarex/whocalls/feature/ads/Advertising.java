package com.dorrarex.whocalls.feature.ads;

/**
 * The banners a build may show on the checking screen, as listed by CustomizationConfig.
 */
public enum Advertising {
    PREMIUM, KIS, KPM, MTS_MUSIC
}
