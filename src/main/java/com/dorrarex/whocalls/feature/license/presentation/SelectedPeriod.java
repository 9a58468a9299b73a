/*
 * Lists the three periods the license screen can have selected: monthly, yearly, and yearly with a
 * discount.
 */
package com.dorrarex.whocalls.feature.license.presentation;

public enum SelectedPeriod {
    MONTHLY,
    YEARLY,
    YEARLY_DISCOUNT
}
