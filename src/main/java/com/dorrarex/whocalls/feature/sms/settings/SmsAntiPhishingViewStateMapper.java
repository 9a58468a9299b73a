/*
 * Maps a domain AntiPhishingState to the view state the settings screen shows, and the exclusion
 * flag is carried only into the enabled case.
 */
package com.dorrarex.whocalls.feature.sms.settings;

import com.dorrarex.whocalls.feature.sms.antiphishing.domain.AntiPhishingState;

import kotlin.NoWhenBranchMatchedException;

public final class SmsAntiPhishingViewStateMapper {

    public static final SmsAntiPhishingViewState toViewState(
            AntiPhishingState smsAntiPhishingState,
            boolean antiPhishingOlwExcluded
    ) {
        // The checks are separate instanceof tests, so their order matters only if one state type
        // extends another.
        if (smsAntiPhishingState instanceof AntiPhishingState.UnavailableState) {
            return SmsAntiPhishingViewState.NotAvailable.INSTANCE;
        }
        if (smsAntiPhishingState instanceof AntiPhishingState.NoPermissionState) {
            return SmsAntiPhishingViewState.NoSmsPermission.INSTANCE;
        }
        if (smsAntiPhishingState instanceof AntiPhishingState.DisabledState) {
            return SmsAntiPhishingViewState.Disabled.INSTANCE;
        }
        if (smsAntiPhishingState instanceof AntiPhishingState.EnabledState) {
            return new SmsAntiPhishingViewState.Enabled(antiPhishingOlwExcluded);
        }
        // Reached for any other subtype and for a null state, since instanceof is false for null.
        throw new NoWhenBranchMatchedException();
    }

}
