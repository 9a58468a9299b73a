/*
 * Contract to schedule or cancel a periodic role check between two window bounds.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

public interface RoleCheckScheduler {
    void schedule(int windowStart, int windowEnd);

    void cancel();
}
