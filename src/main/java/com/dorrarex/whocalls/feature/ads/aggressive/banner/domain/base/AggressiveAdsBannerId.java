/*
 * Enumerates banner identifiers: none, four numbered banners, and a discount banner.
 */
package com.dorrarex.whocalls.feature.ads.aggressive.banner.domain.base;

public enum AggressiveAdsBannerId {
  NONE(),
  ONE(),
  TWO(),
  THREE(),
  FOUR(),
  DISCOUNT();
}
