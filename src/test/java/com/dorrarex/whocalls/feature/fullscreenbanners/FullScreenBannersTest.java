package com.dorrarex.whocalls.feature.fullscreenbanners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.model.FullScreenBannerStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenBannersTest {

    @Test
    public void bannerIsShownOnceAfterAnUpgrade() {
        FullScreenBannersInteractor interactor = new FullScreenBannersInteractor(RuntimeEnvironment.getApplication()
                .getSharedPreferences("banners", Context.MODE_PRIVATE));
        assertFalse(interactor.shouldShowBanner());

        interactor.onAppUpgraded();
        assertTrue(interactor.shouldShowBanner());

        interactor.markBannerShown();
        assertFalse(interactor.shouldShowBanner());
    }

    @Test
    public void bannerStyleShowsEachResourceInItsPlace() {
        FullScreenBannerStyle style = new FullScreenBannerStyle(1, 2, 3, 4) {
            @Override public void applyTo(Activity activity) { }
            @Override public void clearFrom(Activity activity) { }
            @Override public void launchIn(Activity activity) { }
        };

        assertEquals(1, style.getIconRes());
        assertEquals(2, style.getTitleRes());
        assertEquals(3, style.getBodyRes());
        assertEquals(4, style.getButtonRes());
    }
}
