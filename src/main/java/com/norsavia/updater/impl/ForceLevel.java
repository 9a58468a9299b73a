/*
 * Force levels; prepareBases passes the ordinal to native code, so order matters.
 */
package com.norsavia.updater.impl;

public enum ForceLevel {
    AllDefault,
    AntivirusForced,
    FinancialForced,
    AllForced
}
