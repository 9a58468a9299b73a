/*
 * Names the placements a banner is requested for, passed to the banner source.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base;

public enum AggressiveAdsBannerPlacement {
  CALL_LOG,
  POPUP,
  CHECK_NUMBER,
  SETTINGS
}
