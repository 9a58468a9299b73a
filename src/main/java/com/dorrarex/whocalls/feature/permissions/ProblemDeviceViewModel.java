/*
 * Drives the problem-device screen. It publishes whether the device issue is marked handled, opens
 * the vendor-problems help section in the browser, and on dismiss stores the handled flag and goes
 * back.
 */
package com.dorrarex.whocalls.feature.permissions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.browser.HelpSection;
import com.dorrarex.whocalls.core.platform.navigation.Router;

public final class ProblemDeviceViewModel extends ViewModel implements LifecycleObserver {

    private final MutableLiveData<Boolean> stateLiveData;
    private final PermissionListRepository repository;
    private final Browser browser;
    private final Router router;

    public ProblemDeviceViewModel(PermissionListRepository repository, Browser browser, Router router) {
        this.repository = repository;
        this.browser = browser;
        this.router = router;

        this.stateLiveData = new MutableLiveData<>();
    }

    public final void dismiss() {
        // The flag is stored before navigating back, so the next read of isProblemDeviceHandled
        // sees true, for example when the permission list is rebuilt.
        repository.setProblemDeviceHandled(true);
        router.navigateBack();
    }

    public final MutableLiveData<Boolean> getState() {
        return stateLiveData;
    }

    public final void openVendorProblems() {
        Browser.BrowserDefaults.openHelp(browser, HelpSection.VENDOR_PROBLEMS, null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void updateState() {
        // postValue hands the value over asynchronously, and observers receive it on the main
        // thread after this method returns.
        stateLiveData.postValue(repository.isProblemDeviceHandled());
    }
}
