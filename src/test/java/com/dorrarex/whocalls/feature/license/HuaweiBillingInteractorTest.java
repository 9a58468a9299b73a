package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.feature.license.di.HuaweiBillingModule;
import com.dorrarex.whocalls.feature.license.di.HuaweiBillingModule_HmsIapRepositoryFactory;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J5.2 over the AppGallery in-app purchases stand-in, which owns nothing and has nothing to sell.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiBillingInteractorTest {

    @Test
    public void unpaidAppGalleryRestoresNothingAndOffersNoProduct() {
        HuaweiBillingInteractor interactor = HuaweiBillingInteractor_Factory.create(
                HuaweiBillingModule_HmsIapRepositoryFactory.create(new HuaweiBillingModule(),
                        RuntimeEnvironment::getApplication)).get();

        interactor.checkAvailability().test().awaitDone(5, TimeUnit.SECONDS).assertValue(true);
        interactor.queryLicenses().test().awaitDone(5, TimeUnit.SECONDS).assertValue(Collections.emptySet());
        interactor.queryLicenseInfo(interactor.getProductId()).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(IllegalStateException.class);
    }
}
