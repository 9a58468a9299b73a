/*
 * Two vendor constants, one of which CustomizationConfig.getVendor returns.
 */
package com.dorrarex.whocalls.core.platform;

public enum Vendor {
    KASPERSKYLAB, MTS
}
