/*
 * Decides which action buttons the call popup shows for a call and drives a PopupActionsView to
 * show them. Each onCallChanged first hides every action and skips calls that are still being
 * detected or are private. It then runs three handlers in a fixed order: a call action plus the
 * first separator for missed incoming calls, then a search, new-contact or view-contact action
 * plus the second separator, and finally mark-spam or mark-not-spam.
 */
package com.dorrarex.whocalls.feature.popup.view.popup;

import com.dorrarex.whocalls.feature.popup.view.CallInfoUiModel;

import unnamed.CallDirection;

public final class PopupEventRouter {
    private final PopupActionsView presenter;

    public PopupEventRouter(PopupActionsView presenter) {
        this.presenter = presenter;
    }

    public final void onClose() {
        this.presenter.hideActions();
    }

    public final void onCallChanged(CallInfoUiModel callInfo) {
        this.presenter.hideActions();
        // Returning after hideActions leaves the popup with no actions at all for these calls.
        if (callInfo.isDetectionInProgress() || callInfo.isPrivate()) {
            return;
        }
        handleMissedIncoming(callInfo);
        handleActiveCall(callInfo);
        handleOutgoingCall(callInfo);
    }

    private final void handleActiveCall(CallInfoUiModel callInfo) {
        if (!callInfo.isNetworkError() && callInfo.getType() != CallDirection.BLOCKED_OUTGOING) {
            if (callInfo.isSearchable()) {
                // Example: a searchable missed incoming call shows call, first separator, web
                // search, second separator and mark spam, in that order.
                if (callInfo.getType() == CallDirection.MISSED_INCOMING) {
                    this.presenter.showWebSearchAction(callInfo);
                } else {
                    this.presenter.showNewContactAction(callInfo);
                }
                this.presenter.showSecondSeparator();
            } else if (callInfo.isYellowPage() || callInfo.isGlobalSpam() || callInfo.isLocalSpam()) {
                this.presenter.showViewContactAction(callInfo);
                this.presenter.showSecondSeparator();
            }
        }
    }

    private final void handleMissedIncoming(CallInfoUiModel callInfo) {
        if (callInfo.getType() == CallDirection.MISSED_INCOMING) {
            this.presenter.showCallAction(callInfo);
            this.presenter.showFirstSeparator();
        }
    }

    private final void handleOutgoingCall(CallInfoUiModel callInfo) {
        // Local spam and blocked outgoing calls get mark-not-spam instead, so every call that
        // reaches this point shows exactly one of the two.
        if (!callInfo.isLocalSpam() && callInfo.getType() != CallDirection.BLOCKED_OUTGOING) {
            this.presenter.showMarkSpamAction(callInfo);
        } else {
            this.presenter.showMarkNotSpamAction(callInfo);
        }
    }
}
