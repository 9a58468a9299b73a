/*
 * Holds the rate-us dialog state for the UI: the current source and whether the dialog should be
 * visible, both exposed as LiveData. User actions are forwarded to the interactor, the store rater
 * or the mail rater, each tagged with the current source. The handled flag keeps onShown from
 * reporting the same showing twice.
 */
package com.dorrarex.whocalls.feature.rateus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RateUsViewModel extends ViewModel {

    private final RateUsInteractor interactor;
    private final RateUsStoreRater storeRate;
    private final MailRate mailRate;
    private final MutableLiveData<RateUsSource> sourceLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> dialogVisibleLiveData = new MutableLiveData<>();
    /**
     * Once true, onShown stops reporting. onStoreRate sets it too, and showDialog and
     * resetHandled clear it.
     */
    private boolean handled;

    public RateUsViewModel(RateUsInteractor interactor, RateUsStoreRater storeRate, MailRate mailRate) {
        this.interactor = interactor;
        this.storeRate = storeRate;
        this.mailRate = mailRate;
        this.handled = false;
    }

    public void onShown() {
        if (!handled) {
            handled = true;
            // The spam list and contact card count their prompt when they launch it; only the
            // pop-up reports its own showing.
            if (sourceLiveData.getValue() == RateUsSource.PopUp) {
                interactor.onPopUpShown();
            }
        }
    }

    public LiveData<Boolean> getDialogVisible() {
        return dialogVisibleLiveData;
    }

    public LiveData<RateUsSource> getSource() {
        return sourceLiveData;
    }

    public void onDismiss() {
        // Dismissing counts as not rated. The source is whatever the LiveData holds now, which is
        // null if setSource's post has not yet been delivered.
        interactor.onDone(false, sourceLiveData.getValue());
    }

    public void showDialog() {
        handled = false;
        dialogVisibleLiveData.postValue(true);
    }

    public void onMailRate() {
        // Passes false, so no toast is shown from here; MailRate still reports the flow as done
        // and unrated.
        mailRate.rateByMail(false, sourceLiveData.getValue());
    }

    public void onStoreRate() {
        handled = true;
        storeRate.onStoreRateRequested(sourceLiveData.getValue());
    }

    public void resetHandled() {
        handled = false;
    }

    public void setSource(RateUsSource source) {
        // postValue is asynchronous, so a getValue right after this call, as in onShown or
        // onDismiss, may still return the previous source.
        sourceLiveData.postValue(source);
    }
}
