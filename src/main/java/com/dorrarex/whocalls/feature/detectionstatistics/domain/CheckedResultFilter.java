/*
 * Predicate that keeps only call check results whose cloud information has loaded, so unloaded
 * results never reach the counting step.
 */
package com.dorrarex.whocalls.feature.detectionstatistics.domain;

import io.reactivex.functions.Predicate;
import com.dorrarex.whocalls.sdk.CallCheckResult;


final class CheckedResultFilter<T> implements Predicate<CallCheckResult> {
    public static final CheckedResultFilter INSTANCE = new CheckedResultFilter();

    @Override
    public final boolean test(CallCheckResult result) {
        return result.isCloudInfoLoaded();
    }

    CheckedResultFilter() {
    }
}
