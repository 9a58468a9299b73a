/*
 * Declares injection of dependencies into the FullScreenBannerFragment instance passed to inject.
 */
package com.dorrarex.whocalls.feature.fullscreenbanners.presentation.di;

import com.dorrarex.whocalls.feature.fullscreenbanners.presentation.FullScreenBannerFragment;

public interface FullScreenBannersViewComponent {
    void inject(FullScreenBannerFragment fragment);
}
