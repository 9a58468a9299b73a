/*
 * Callbacks a host implements to hear taps on the add button, a single spam number, or a number
 * range.
 */
package com.dorrarex.whocalls.feature.spam.list.view;

import android.support.annotation.NonNull;

public interface SpamListItemClickListener {

    void onAddClick();

    void onSpamNumberClick(@NonNull String phoneNumber);

    void onSpamRangeClick(@NonNull String phoneNumberFrom, @NonNull String phoneNumberTo);
}
