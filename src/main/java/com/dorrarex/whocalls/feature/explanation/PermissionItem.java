/*
 * Immutable holder for one permission group number, fixed at construction.
 */
package com.dorrarex.whocalls.feature.explanation;

public final class PermissionItem {
  private final int type;

  public PermissionItem(final int type) {
    this.type = type;
  }

  public final int getType() {
    return type;
  }
}
