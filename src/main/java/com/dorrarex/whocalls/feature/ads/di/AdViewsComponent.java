/*
 * Injection component that fills the injected fields of an OfflineDbBannerView.
 */
package com.dorrarex.whocalls.feature.ads.di;

import com.dorrarex.whocalls.feature.ads.view.OfflineDbBannerView;

public abstract interface AdViewsComponent {

    void inject(OfflineDbBannerView offlineDbBannerView);

}
