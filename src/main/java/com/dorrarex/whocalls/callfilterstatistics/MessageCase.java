package com.dorrarex.whocalls.callfilterstatistics;

/**
 * Whether the user gave feedback on the call; sent to the cloud by ordinal.
 */
public enum MessageCase {
    WithoutFeedback,
    WithinFeedbackSpam,
    WithinFeedbackSkip
}
