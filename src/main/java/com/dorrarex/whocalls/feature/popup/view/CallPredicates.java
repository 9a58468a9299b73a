package com.dorrarex.whocalls.feature.popup.view;

public final class CallPredicates {
    /**
     * True only for a yellow-pages caller that is neither a global nor a local spammer.
     */
    public static final boolean shouldShowIncoming(CallInfoUiModel $this$shouldShowIncoming) {
        return $this$shouldShowIncoming.isYellowPage() && !$this$shouldShowIncoming.isGlobalSpam() && !$this$shouldShowIncoming.isLocalSpam();
    }

    /**
     * True only for an unknown caller: no phone-book name, not yellow pages, no global or local
     * spam mark and not a private number.
     */
    public static final boolean shouldShowIdle(CallInfoUiModel $this$shouldShowIdle) {
        return !$this$shouldShowIdle.hasPhoneBookEntryName() && !$this$shouldShowIdle.isYellowPage() && !$this$shouldShowIdle.isGlobalSpam() && !$this$shouldShowIdle.isLocalSpam() && !$this$shouldShowIdle.isPrivate();
    }
}
