/*
 * Maps one call check result to a DetectionStatistics with at most a single count, ready for
 * summing; the first matching case wins.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.functions.Function;
import com.dorrarex.whocalls.sdk.CallCheckResult;


final class CloudResultToCounts<T, R> implements Function<CallCheckResult, DetectionStatistics> {
    public static final CloudResultToCounts INSTANCE = new CloudResultToCounts();

    @Override
    public final DetectionStatistics apply(CallCheckResult result) {
        // A whitelisted result gives (0,0,0). Spam puts 1 in the third slot, a global spammer or
        // locally black number in the second, and known non-spam in the first; anything else gives
        // (0,0,0).
        return !result.isInWhiteList() ?
                (result.isSpam() ?
                        new DetectionStatistics(0, 0, 1) :
                        (!result.isGlobalSpammer() && !result.isLocallyBlack() ?
                                (result.isKnownNonSpam() ?
                                        new DetectionStatistics(1, 0, 0) :
                                        new DetectionStatistics(0, 0, 0)) :
                                new DetectionStatistics(0, 1, 0)))
                : new DetectionStatistics(0, 0, 0);
    }

    CloudResultToCounts() {
    }
}
