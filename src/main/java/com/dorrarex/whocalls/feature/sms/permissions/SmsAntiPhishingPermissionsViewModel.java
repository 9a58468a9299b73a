/*
 * Drives the SMS permission request: checkSmsPermission registers three callbacks on the
 * PermissionChecker and then starts the check. Each outcome logs and may report to analytics or
 * navigate. A grant closes the screen, a denial leaves it open, and a rationale result swaps it
 * for an explanation screen.
 */
package com.dorrarex.whocalls.feature.sms.permissions;

import timber.log.Timber;
import com.dorrarex.whocalls.core.navigation.ScreenProvider;
import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.core.view.base.RxViewModel;
import com.dorrarex.whocalls.feature.analytics.Analytics;

import java.util.List;

import androidx.core.util.Consumer;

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

    public final void checkSmsPermission() {
        Timber.tag("SmsAntiPhishing").d("check sms permission");
        // All three callbacks are chained before check(4) runs, so each is in place when a result
        // arrives, and no branch uses the list argument.
        permissionChecker.onGranted(new Consumer<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                analytics.getPermissionEvents().onSmsPermissionRequest(true);
                Timber.tag("SmsAntiPhishing").d("sms permission allow");
                router.navigateBack();
            }
        }).onDenied(new Consumer<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                // A denial is recorded but triggers no navigation, so the user stays on this
                // screen.
                analytics.getPermissionEvents().onSmsPermissionRequest(false);
                Timber.tag("SmsAntiPhishing").d("sms permission denied");
            }
        }).onShowRationale(new Consumer<List<Integer>>() {
            @Override
            public final void accept(List<Integer> l) {
                Timber.tag("SmsAntiPhishing").d("need rationale for sms permission");
                // This screen is left first and the explanation screen is opened afterwards, so
                // the explanation takes its place, and no analytics event is sent on this path.
                router.navigateBack();
                router.moveTo(ScreenProvider.SmsAntiPhishing.INSTANCE.smsPermissionExplanationScreen());
            }
        }).check(4);
    }

}
