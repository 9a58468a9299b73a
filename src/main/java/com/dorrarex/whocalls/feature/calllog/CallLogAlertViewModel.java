/*
 * Keeps the latest Alert from AlertInteractor in LiveData for a screen: the constructor subscribes
 * to observeAlerts and posts each alert, and dismiss asks the interactor to refresh, with any
 * alert it emits afterwards arriving through that same subscription.
 */
package com.dorrarex.whocalls.feature.calllog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.alert.domain.Alert;
import com.dorrarex.whocalls.feature.alert.domain.AlertInteractor;

public class CallLogAlertViewModel extends RxViewModel {
    private final MutableLiveData<Alert> alertData;
    private final AlertInteractor alertInteractor;

    CallLogAlertViewModel(AlertInteractor alertInteractor) {
        this.alertInteractor = alertInteractor;
        alertData = new MutableLiveData<>();

        // postValue lets alerts arrive from any thread.
        addDisposable(alertInteractor.observeAlerts()
                .subscribe(alertData::postValue));
    }

    public LiveData<Alert> getAlertData() {
        return alertData;
    }

    public void dismiss() {
        alertInteractor.refresh();
    }
}
