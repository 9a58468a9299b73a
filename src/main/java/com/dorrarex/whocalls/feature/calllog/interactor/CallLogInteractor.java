/*
 * Contract for a paged, observable call log: a stream of call lists, a loading flag, and controls
 * to reload, reset or grow the page.
 */
package com.dorrarex.whocalls.feature.calllog.interactor;

import com.dorrarex.whocalls.feature.calllog.Call;

import io.reactivex.Observable;

import java.util.List;

public interface CallLogInteractor {
    Observable<List<Call>> getCallLog();
    void reloadCallLog();
    void resetCallLogSize();
    Observable<Boolean> observeLoading();
    void loadMoreCalls();
}
