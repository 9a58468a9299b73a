package com.dorrarex.whocalls.feature.ads;

/**
 * Ad banners the checking-number screen can show; the customization config lists which ones.
 */
public enum Advertising {
    PREMIUM,
    KIS,
    KPM,
    MTS_MUSIC
}
