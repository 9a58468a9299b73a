/*
 * Declares the injection entry points that fill in dependencies for the call log screen and its
 * alert view.
 */
package com.dorrarex.whocalls.feature.calllog.di;

import com.dorrarex.whocalls.feature.calllog.view.CallLogAlertView;
import com.dorrarex.whocalls.feature.calllog.view.CallLogFragment;

public interface CallLogComponent {
    void inject(CallLogFragment callLogFragment);
    void inject(CallLogAlertView callLogAlertView);
}
