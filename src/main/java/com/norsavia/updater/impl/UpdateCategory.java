/*
 * Update categories; UpdateManager.startUpdate refuses FinancialCategorizer by returning false.
 */
package com.norsavia.updater.impl;

public enum UpdateCategory {
    All,

    Antivirus,

    FinancialCategorizer,
}
