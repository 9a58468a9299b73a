/*
 * Decides whether call blocking works, testing only until an answer is stored in the repository. A
 * stored answer always wins. On API 28 and newer, blocking is recorded as available without a
 * test. Below API 28, the checker runs a fake-call test and its result is stored.
 */
package com.dorrarex.whocalls.feature.callblockavailability.domain;

import timber.log.Timber;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityChecker;
import com.dorrarex.whocalls.feature.callblockavailability.data.CallBlockAvailabilityRepository;


public final class CallBlockAvailabilityInteractorImpl implements CallBlockAvailabilityInteractor {
    private final CallBlockAvailabilityRepository repository;
    private final CallBlockAvailabilityChecker checker;
    private final Platform platform;
    private final Analytics analytics;

    public CallBlockAvailabilityInteractorImpl(final CallBlockAvailabilityRepository repository,
                                               final CallBlockAvailabilityChecker checker,
                                               final Platform platform,
                                               final Analytics analytics) {
        this.repository = repository;
        this.checker = checker;
        this.platform = platform;
        this.analytics = analytics;
    }

    @Override
    public boolean isCallBlockAvailable() {
        Timber.tag("CallBlockAvailability").d("Check is block available isBlockAvailabilityChecked == %s, platform.isBelowApi28() == %s",
                repository.isCallBlockAvailabilityChecked(), platform.isBelowApi28());
        boolean result;
        if (repository.isCallBlockAvailabilityChecked()) {
            result = repository.isCallBlockAvailable();
        } else if (!platform.isBelowApi28()) {
            // Storing true here means later calls take the first branch and read the repository
            // without consulting the platform again.
            repository.setCallBlockAvailable(true);
            result = true;
        } else {
            // The fake-call test runs only outside a call. During a call the method returns true
            // and stores nothing, so the test is tried again on the next invocation.
            if (checker.isNotInCall()) {
                result = checker.isFakeCallBlockingSupported();
                Timber.tag("CallBlockAvailability").d("Result of block availability check with fake call end == " + result);
                repository.setCallBlockAvailable(result);
                if (!result) {
                    // Reached only on the first failing test, because the stored false makes later
                    // invocations take the first branch and skip this report.
                    analytics.getShareEvents().onProblemModifyPhoneStatePermission();
                }
            } else {
                // The check cannot run now; assume available without storing the result
                result = true;
            }
        }

        Timber.tag("CallBlockAvailability").d("isBlockAvailable returns " + result);
        return result;
    }
}
