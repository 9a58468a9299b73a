/*
 * Exposes the retry count and the retry delay used for role checks.
 */
package com.dorrarex.whocalls.feature.callscreening.data;

public interface RoleCheckRepository {
    int getRetryCount();

    int getRetryDelay();
}
