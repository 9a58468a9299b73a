package com.dorrarex.whocalls.feature.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.license.data.exceptions.PlayPurchaseException;
import com.dorrarex.whocalls.feature.license.data.exceptions.PlaySkuDetailsException;
import com.dorrarex.whocalls.feature.license.repository.GoogleRepositoryImpl_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseListener_Factory;
import com.dorrarex.whocalls.feature.license.repository.PurchaseUpdatesListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Google Play purchases, over the Play Billing stand-in, which has nothing to sell and no purchases to restore.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleBillingInteractorTest {

    private GoogleBillingInteractor interactor;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        PurchaseUpdatesListener listener = PurchaseListener_Factory.create().get();
        GoogleRepositoryImpl_Factory dataSource = GoogleRepositoryImpl_Factory.create(() -> activity, () -> listener);
        interactor = GoogleBillingInteractor_Factory.create(dataSource::get, () -> listener).get();
    }

    @Test
    public void unpaidStoreGrantsNoLicenseAndOffersTrial() {
        // No owned purchase: trials are offered, and no licence is restored.
        interactor.checkAvailability().test().assertValue(true);
        interactor.queryLicenses().test().assertValue(set -> set.isEmpty());
    }

    @Test
    public void purchaseThatStoreRefusesFailsWithItsCode() {
        interactor.checkAvailability().test().assertComplete();

        Throwable error = interactor.queryStoreLicense(interactor.getProductId()).test()
                .assertNoValues().errors().get(0);

        assertTrue(error instanceof PlayPurchaseException);
        assertEquals(4, ((PlayPurchaseException) error).getCode());
    }

    @Test
    public void productWithoutStoreDetailsFails() {
        interactor.checkAvailability().test().assertComplete();

        interactor.queryLicenseInfo(interactor.getProductId()).test()
                .assertNoValues().assertError(PlaySkuDetailsException.class);
    }
}
