/*
 * Publishes two boolean states as LiveData: the stored foreground-service flag and the
 * call-screening flag. It writes the call-screening choice through the repository and reports each
 * toggle and the got-it action to analytics. Both values are refreshed together on ON_START and
 * after each toggle.
 */
package com.dorrarex.whocalls.feature.permissions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.analytics.Analytics;

public final class SpamAlertPermissionViewModel extends ViewModel implements LifecycleObserver {
    private final MutableLiveData<Boolean> spamAlertLiveData;
    private final MutableLiveData<Boolean> callScreeningLiveData;
    private final PermissionListRepository repository;
    private final Analytics analytics;
    private final Router router;

    public SpamAlertPermissionViewModel(PermissionListRepository repository, Router router, Analytics analytics) {
        this.repository = repository;
        this.router = router;
        this.analytics = analytics;

        this.callScreeningLiveData = new MutableLiveData<>();
        this.spamAlertLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> getSpamAlertState() {
        return spamAlertLiveData;
    }

    public final MutableLiveData<Boolean> getCallScreeningState() {
        return callScreeningLiveData;
    }

    /**
     * The completed flag is written before router.navigateBack() runs, so it is already set when the
     * previous screen resumes.
     */
    public final void onGotItClick() {
        analytics.onNoForegroundPermission();
        repository.setPermissionsFlowCompleted(true);
        router.navigateBack();
    }

    public final void onCallScreeningToggled(boolean enabled) {
        // The write happens before updateState so the re-read picks it up. With
        // PermissionListRepositoryImpl, the re-read call-screening value is true whenever the
        // foreground service is unavailable, whatever was passed in.
        repository.setCallScreeningEnabled(enabled);
        updateState();
        analytics.onServiceNotificationChanged(enabled);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void updateState() {
        spamAlertLiveData.postValue(repository.isForegroundServiceEnabled());
        // postValue delivers on the main thread later, so observers may not see the new values
        // before this method returns.
        callScreeningLiveData.postValue(repository.isCallScreeningEnabled());
    }

}
