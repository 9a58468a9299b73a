/*
 * Contract for a caller-info lookup that can be switched off, warmed ahead for a number, and
 * observed as a stream of states.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.CloudInfoRequestCase;

import io.reactivex.Observable;

import unnamed.CallerInfoState;

public interface CloudInfoProvider {
    boolean isEnabled();

    void prefetch(String phoneNumber);

    Observable<CallerInfoState> getCloudInfo(String phoneNumber, CloudInfoRequestCase requestCase);
}
