/*
 * Defines two modes, FRW and APP, with no data or behavior attached.
 */
package com.dorrarex.whocalls.feature.explanation;

public enum Mode {
  FRW,APP
}
