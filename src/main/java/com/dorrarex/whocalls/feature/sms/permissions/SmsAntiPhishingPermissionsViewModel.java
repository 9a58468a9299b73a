package com.dorrarex.whocalls.feature.sms.permissions;

import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import java.util.List;

import unnamed.Logger;
import unnamed.PermissionCallback;

public final class SmsAntiPhishingPermissionsViewModel extends RxViewModel {

    private final PermissionChecker permissionChecker;
    private final Router router;
    private final Analytics analytics;

    public SmsAntiPhishingPermissionsViewModel(
            PermissionChecker permissionChecker,
            Router router,
            Analytics analytics
    ) {
        this.permissionChecker = permissionChecker;
        this.router = router;
        this.analytics = analytics;
    }

    /**
     * Chains three callbacks, then runs check(4). Grant closes this screen; denial leaves it open.
     */
    public final void checkSmsPermission() {
        Logger.forTag("SmsAntiPhishing").log("check sms permission");
        permissionChecker.onGranted(new PermissionCallback<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                // Only the grant and deny branches write to analytics; the rationale branch
                // records nothing.
                analytics.getSmsAntiPhishing().setGranted(true);
                Logger.forTag("SmsAntiPhishing").log("sms permission allow");
                router.navigateBack();
            }
        }).onDenied(new PermissionCallback<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                analytics.getSmsAntiPhishing().setGranted(false);
                Logger.forTag("SmsAntiPhishing").log("sms permission denied");
            }
        }).onShowRationale(new PermissionCallback<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                Logger.forTag("SmsAntiPhishing").log("need rationale for sms permission");
                // Leaves this screen first, then opens the explanation screen in its place.
                router.navigateBack();
                router.moveTo(ScreenProvider.SmsAntiPhishing.INSTANCE.smsPermissionExplanationScreen());
            }
        }).check(4);
    }

}
