package com.dorrarex.whocalls.feature.permissions;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.platform.navigation.Router;

public final class IncomingCallPermissionViewModel extends ViewModel implements LifecycleObserver {
    private final Router router;

    public IncomingCallPermissionViewModel(Router router) {
        this.router = router;
    }

    /**
     * Leaves this screen through router.navigateBack(). The view model holds no state of its own.
     */
    public final void navigateBack() {
        router.navigateBack();
    }

}
