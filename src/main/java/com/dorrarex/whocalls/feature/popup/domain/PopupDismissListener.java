/*
 * Callback contract with a single no-argument, no-result dismiss() method.
 */
package com.dorrarex.whocalls.feature.popup.domain;

public interface PopupDismissListener {

    void dismiss();
}
