package com.dorrarex.whocalls.feature.license;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.dorrarex.who_calls.Device;
import com.dorrarex.who_calls.R;
import com.dorrarex.whocalls.core.di.SdkStartedApplication;
import com.dorrarex.whocalls.feature.frw.view.FirstRunWizardStandAloneActivity;
import com.norsavia.remoting.ShadowFileLocalSocket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/**
 * AppGallery purchases, on a phone with the Huawei services' core and without Google Play: the licence screen asks AppGallery's
 * in-app purchases, which own nothing and have nothing to sell, and ends in its error state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkStartedApplication.class, shadows = ShadowFileLocalSocket.class)
public class HuaweiLicenseOnSdkTest {

    @Test
    public void theLicenceScreenAsksAppGalleryAndEndsUnpaid() throws Exception {
        PackageInfo hmsCore = new PackageInfo();
        hmsCore.packageName = "com.huawei.hwid";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(hmsCore);
        List<String> asked = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("HuaweiBilling".equals(tag)) {
                    asked.add(message);
                }
            }
        });
        Device.begin();

        FirstRunWizardStandAloneActivity screen = Robolectric.buildActivity(FirstRunWizardStandAloneActivity.class,
                FirstRunWizardStandAloneActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Device.runUntil(() -> screen.findViewById(R.id.retry) != null && screen.findViewById(R.id.retry).isShown());

        assertTrue(screen.findViewById(R.id.retry).isShown());
        assertTrue(asked.toString(), asked.contains("start getting details (productId: HMS_KL8559NVAMG)"));
    }
}
