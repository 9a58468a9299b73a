package com.dorrarex.whocalls.feature.popup.view;

public final class CallPredicates {
    /**
     * True only for an incoming call that is neither blocked nor dismissed.
     */
    public static final boolean shouldShowIncoming(CallInfoUiModel $this$shouldShowIncoming) {
        return $this$shouldShowIncoming.isIncoming() && !$this$shouldShowIncoming.isBlocked() && !$this$shouldShowIncoming.isDismissed();
    }

    /**
     * True only when the call is neither incoming nor outgoing and is also not blocked, dismissed
     * or finished.
     */
    public static final boolean shouldShowIdle(CallInfoUiModel $this$shouldShowIdle) {
        return !$this$shouldShowIdle.isOutgoing() && !$this$shouldShowIdle.isIncoming() && !$this$shouldShowIdle.isBlocked() && !$this$shouldShowIdle.isDismissed() && !$this$shouldShowIdle.isFinished();
    }
}
