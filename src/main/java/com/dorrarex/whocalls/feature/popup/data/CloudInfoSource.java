/*
 * Contract that streams CallerInfoState for one phone number from the cloud; cancelRequest
 * abandons the request for that same number.
 */
package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.CloudInfoRequestCase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import unnamed.CallerInfoState;

public interface CloudInfoSource {

    @NotNull
    Observable<CallerInfoState> requestCloudInfo(@NotNull String phoneNumber, @NotNull CloudInfoRequestCase cloudInfoRequestCase);

    void cancelRequest(@NotNull String phoneNumber);
}
